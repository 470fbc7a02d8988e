package unnamed;

import com.blankj.utilcode.util.LogUtils;

/** Logging through blankj's LogUtils. */
public final class AppLog {

  public static Config getConfig() {
    return new Config(LogUtils.getConfig());
  }

  public static void debug(Object... contents) {
    LogUtils.d(contents);
  }

  public static void error(Object... contents) {
    LogUtils.e(contents);
  }

  /** Hands each setting on to LogUtils.Config, which is final and so can't be extended. */
  public static final class Config {

    private final LogUtils.Config config;

    Config(LogUtils.Config config) {
      this.config = config;
    }

    public void setLogSwitch(boolean logSwitch) {
      config.setLogSwitch(logSwitch);
    }

    public void setConsoleSwitch(boolean consoleSwitch) {
      config.setConsoleSwitch(consoleSwitch);
    }

    public void setGlobalTag(String tag) {
      config.setGlobalTag(tag);
    }

    public void setLogHeadSwitch(boolean logHeadSwitch) {
      config.setLogHeadSwitch(logHeadSwitch);
    }

    public void setLog2FileSwitch(boolean log2FileSwitch) {
      config.setLog2FileSwitch(log2FileSwitch);
    }

    public void setDir(String dir) {
      config.setDir(dir);
    }

    public void setFilePrefix(String filePrefix) {
      config.setFilePrefix(filePrefix);
    }

    public void setBorderSwitch(boolean borderSwitch) {
      config.setBorderSwitch(borderSwitch);
    }

    public void setConsoleFilter(int consoleFilter) {
      config.setConsoleFilter(consoleFilter);
    }

    public void setFileFilter(int fileFilter) {
      config.setFileFilter(fileFilter);
    }

    public void setStackDeep(int stackDeep) {
      config.setStackDeep(stackDeep);
    }

    @Override
    public String toString() {
      return config.toString();
    }
  }
}
