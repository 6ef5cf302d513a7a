package com.dranetec.sdk;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}
  }

  public static final class bool {
    private bool() {}
  }

  public static final class color {
    private color() {}
  }

  public static final class dimen {
    private dimen() {}
  }

  public static final class drawable {
    private drawable() {}
  }

  public static final class id {
    private id() {}
  }

  public static final class integer {
    private integer() {}
  }

  public static final class layout {
    private layout() {}
  }

  public static final class string {

    private string() {}

    public static final int stringIdOne = 2131886233;
    public static final int stringIdTwo = 2131886747;
    public static final int stringIdThree = 2131886748;
    public static final int stringIdFour = 2131886749;
    public static final int stringIdFive = 2131886750;
    public static final int stringIdSix = 2131886751;
    public static final int base_api_url = com.solvelix.rise.R.string.base_api_url;
  }

  public static final class style {
    private style() {}
  }

  public static final class styleable {
    private styleable() {}
  }

  public static final class xml {
    private xml() {}
  }
}
