package com.brarario.core.preconditions;

public final class R {
  private R() {
  }

  public static final class id {
    public static int appBarLayout = 2131296744;
    public static int coordinatorLayout = 2131297154;
    public static int main_nav_host_fragment = 2131298166;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_precondition = 2131492899;

    private layout() {
    }
  }
}
