package com.brarario.feature.accountopen;

public final class R {
  private R() {}

  public static final class dimen {
    public static int contactless_image_padding_4=2131165499;

    public static int fudgedDesignMargin=2131165790;

    public static int text_button_padding_12=2131166748;

    private dimen() {}
  }

  public static final class id {
    public static int account_open_nav_host=2131296391;

    public static int action_aoProductDetailsFragment_to_accountOpenWebViewActivity=2131296435;

    public static int action_aoProductDetailsFragment_to_disclosuresBottomSheet=2131296436;

    public static int action_productCategoryFragment_to_productListFragment=2131296570;

    public static int action_productLandingFragment_to_aoProductDetailsFragment=2131296571;

    public static int action_productLandingFragment_to_productCategoryFragment=2131296572;

    public static int action_productLandingFragment_to_productListFragment=2131296573;

    public static int action_productListFragment_to_accountOpenWebViewActivity=2131296574;

    public static int action_productListFragment_to_aoProductDetailsFragment=2131296575;

    public static int aoAccountOpenHostFragment=2131296736;

    public static int aoAccountOpenWebViewActivity=2131296737;

    public static int aoDisclosuresBottomSheet=2131296738;

    public static int aoProductCategoryFragment=2131296739;

    public static int aoProductDetailsFragment=2131296740;

    public static int aoProductLandingFragment=2131296741;

    public static int aoProductListFragment=2131296742;

    public static int appBar=2131296743;

    public static int appBarLayout=2131296744;

    public static int buttonView=2131296894;

    public static int closeFlow=2131297032;

    public static int close_account_open=2131297037;

    public static int contactLessImage=2131297122;

    public static int descriptionText=2131297249;

    public static int header=2131297739;

    public static int itemText=2131297881;

    public static int leftIcon=2131297930;

    public static int listBullet=2131297957;

    public static int listItemDescription=2131297963;

    public static int noticesDiscloseProductButton=2131298539;

    public static int open_account_nav_graph=2131298563;

    public static int primaryButton=2131298736;

    public static int progressSpinner=2131298760;

    public static int recyclerView=2131298886;

    public static int rightIcon=2131298935;

    public static int root_account_open_nav_graph=2131298945;

    public static int secondaryButton=2131299027;

    public static int title=2131299429;

    public static int titleText=2131299431;

    public static int webView=2131299631;

    private id() {}
  }

  public static final class layout {
    public static int activity_account_open_main=2131492892;

    public static int fragment_account_open_host=2131492978;

    public static int fragment_account_open_webview=2131492979;

    public static int fragment_product_category=2131493142;

    public static int fragment_product_details=2131493143;

    public static int fragment_product_disclosures_bottom_sheet=2131493144;

    public static int fragment_product_landing=2131493145;

    public static int fragment_product_list=2131493146;

    public static int product_details_body_list_item=2131493551;

    public static int product_details_full_list_item=2131493552;

    public static int product_details_list_item=2131493553;

    public static int product_details_section_items_list_item=2131493554;

    public static int product_list_item=2131493555;

    private layout() {}
  }

  public static final class menu {
    public static int close_menu=2131623939;

    private menu() {}
  }

  public static final class navigation {
    public static int open_account_nav_graph=2131755051;

    public static int root_account_open_nav_graph=2131755061;

    private navigation() {}
  }

  public static final class string {
    public static int ao_list_bullet=2131952023;

    public static int apply_in_as_little_as_five_minutes_for_the_banking_solution_that_fits_your_needs=2131952028;

    public static int apply_now=2131952029;

    public static int category_subtitle=2131952556;

    public static int close=2131952641;

    public static int contactless_image=2131952775;

    public static int content_icon=2131952780;

    public static int content_right_chevron=2131952781;

    public static int find_the_one_that_s_right_for_you=2131953343;

    public static int notices_disclosures=2131954452;

    public static int products=2131954783;

    private string() {}
  }
}
