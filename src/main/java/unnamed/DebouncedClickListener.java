package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/** A click listener that ignores further clicks until the main looper has run once. */
public abstract class DebouncedClickListener extends DebouncingOnClickListener {
}
