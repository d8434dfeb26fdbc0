package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 0x7f020047;
    public static final int cardCornerRadius = 0x7f020048;
    public static final int cardElevation = 0x7f020049;
    public static final int cardMaxElevation = 0x7f02004a;
    public static final int cardPreventCornerOverlap = 0x7f02004b;
    public static final int cardUseCompatPadding = 0x7f02004c;
    public static final int cardViewStyle = 0x7f02004d;
    public static final int contentPadding = 0x7f020075;
    public static final int contentPaddingBottom = 0x7f020076;
    public static final int contentPaddingLeft = 0x7f020077;
    public static final int contentPaddingRight = 0x7f020078;
    public static final int contentPaddingTop = 0x7f020079;
    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 0x7f04002c;
    public static final int cardview_light_background = 0x7f04002d;
    public static final int cardview_shadow_end_color = 0x7f04002e;
    public static final int cardview_shadow_start_color = 0x7f04002f;
    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f050050;
    public static final int cardview_default_elevation = 0x7f050051;
    public static final int cardview_default_radius = 0x7f050052;
    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 0x7f0d000a;
    public static final int CardView = 0x7f0d00a2;
    public static final int CardView_Dark = 0x7f0d00a3;
    public static final int CardView_Light = 0x7f0d00a4;
    private style() {}
  }

  public static final class styleable {
    public static final int CardView_android_minHeight = 0x00000001;
    public static final int CardView_android_minWidth = 0x00000000;
    public static final int CardView_cardBackgroundColor = 0x00000002;
    public static final int CardView_cardCornerRadius = 0x00000003;
    public static final int CardView_cardElevation = 0x00000004;
    public static final int CardView_cardMaxElevation = 0x00000005;
    public static final int CardView_cardPreventCornerOverlap = 0x00000006;
    public static final int CardView_cardUseCompatPadding = 0x00000007;
    public static final int CardView_contentPadding = 0x00000008;
    public static final int CardView_contentPaddingBottom = 0x00000009;
    public static final int CardView_contentPaddingLeft = 0x0000000a;
    public static final int CardView_contentPaddingRight = 0x0000000b;
    public static final int CardView_contentPaddingTop = 0x0000000c;
    public static final int[] CardView = {
  0x0101013f, 0x01010140, 0x7f020047, 0x7f020048, 0x7f020049, 0x7f02004a, 0x7f02004b, 0x7f02004c, 0x7f020075, 0x7f020076, 0x7f020077, 0x7f020078, 0x7f020079
    };
    private styleable() {}
  }
}
