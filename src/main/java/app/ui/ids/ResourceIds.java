/*
 * Holds named integer identifiers as public static fields on a class that cannot be instantiated,
 * so callers read them directly, as in ResourceIds.title. The values are distinct and strictly
 * increase in declaration order. The declarations are sorted by name in plain character order, so
 * uppercase letters and digits sort before the underscore. Because the fields are not final, they
 * are not compile-time constants, cannot serve as switch case labels, and any code can reassign
 * them at runtime.
 */
package app.ui.ids;

public final class ResourceIds {
  /**
   * Lowest value in the class; every later field is larger, so comparing two of these ids tells
   * which name sorts first.
   */
  public static int accessibility_action_clickable_span = 2131296273;
  /**
   * The thirty-two custom action ids, suffixes 0 through 31, occupy the unbroken run 2131296274 to
   * 2131296305, one value per field.
   */
  public static int accessibility_custom_action_0 = 2131296274;
  public static int accessibility_custom_action_1 = 2131296275;
  public static int accessibility_custom_action_10 = 2131296276;
  public static int accessibility_custom_action_11 = 2131296277;
  public static int accessibility_custom_action_12 = 2131296278;
  public static int accessibility_custom_action_13 = 2131296279;
  public static int accessibility_custom_action_14 = 2131296280;
  public static int accessibility_custom_action_15 = 2131296281;
  public static int accessibility_custom_action_16 = 2131296282;
  public static int accessibility_custom_action_17 = 2131296283;
  public static int accessibility_custom_action_18 = 2131296284;
  public static int accessibility_custom_action_19 = 2131296285;
  /**
   * Suffix 2 follows 19 rather than 1 because names sort as text: _1 is 2131296275, then _10 to
   * _19 take 2131296276 to 2131296285, and _2 gets 2131296286.
   */
  public static int accessibility_custom_action_2 = 2131296286;
  public static int accessibility_custom_action_20 = 2131296287;
  public static int accessibility_custom_action_21 = 2131296288;
  public static int accessibility_custom_action_22 = 2131296289;
  public static int accessibility_custom_action_23 = 2131296290;
  public static int accessibility_custom_action_24 = 2131296291;
  public static int accessibility_custom_action_25 = 2131296292;
  public static int accessibility_custom_action_26 = 2131296293;
  public static int accessibility_custom_action_27 = 2131296294;
  public static int accessibility_custom_action_28 = 2131296295;
  public static int accessibility_custom_action_29 = 2131296296;
  /**
   * Same text ordering again: _29 is 2131296296, _3 takes 2131296297, and _30 and _31 follow
   * before _4 at 2131296300.
   */
  public static int accessibility_custom_action_3 = 2131296297;
  public static int accessibility_custom_action_30 = 2131296298;
  public static int accessibility_custom_action_31 = 2131296299;
  public static int accessibility_custom_action_4 = 2131296300;
  public static int accessibility_custom_action_5 = 2131296301;
  public static int accessibility_custom_action_6 = 2131296302;
  public static int accessibility_custom_action_7 = 2131296303;
  public static int accessibility_custom_action_8 = 2131296304;
  public static int accessibility_custom_action_9 = 2131296305;
  /**
   * Values are not contiguous: _9 ends at 2131296305 and this field starts at 2131296310, so the
   * four numbers between them belong to no field here.
   */
  public static int action_bar = 2131296310;
  public static int action_bar_activity_content = 2131296311;
  public static int action_bar_container = 2131296312;
  public static int action_bar_root = 2131296313;
  public static int action_bar_spinner = 2131296314;
  public static int action_bar_subtitle = 2131296315;
  public static int action_bar_title = 2131296316;
  /**
   * Another gap of one: action_bar_title is 2131296316 and this is 2131296318, so 2131296317 has
   * no field.
   */
  public static int action_container = 2131296318;
  public static int action_context_bar = 2131296319;
  public static int action_divider = 2131296320;
  public static int action_image = 2131296322;
  public static int action_menu_divider = 2131296323;
  public static int action_menu_presenter = 2131296324;
  public static int action_mode_bar = 2131296325;
  public static int action_mode_bar_stub = 2131296326;
  public static int action_mode_close_button = 2131296327;
  public static int action_text = 2131296330;
  public static int actions = 2131296332;
  public static int activity_chooser_view_content = 2131296333;
  public static int add = 2131296334;
  public static int alertTitle = 2131296337;
  /**
   * Gap of twelve: alertTitle is 2131296337 and async is 2131296350, so 2131296338 through
   * 2131296349 have no field.
   */
  public static int async = 2131296350;
  public static int blocking = 2131296370;
  public static int bottom = 2131296372;
  public static int buttonPanel = 2131296384;
  public static int checkbox = 2131296399;
  public static int checked = 2131296400;
  public static int chronometer = 2131296401;
  public static int content = 2131296431;
  public static int contentPanel = 2131296432;
  public static int custom = 2131296441;
  public static int customPanel = 2131296442;
  public static int decor_content_parent = 2131296450;
  public static int default_activity_button = 2131296451;
  public static int dialog_button = 2131296459;
  public static int edit_query = 2131296484;
  public static int end = 2131296494;
  public static int expand_activities_button = 2131296501;
  public static int expanded_menu = 2131296502;
  public static int forever = 2131296521;
  public static int fragment_container_view_tag = 2131296522;
  public static int group_divider = 2131296531;
  public static int home = 2131296542;
  public static int icon = 2131296548;
  public static int icon_group = 2131296550;
  public static int image = 2131296555;
  public static int info = 2131296560;
  public static int italic = 2131296566;
  public static int left = 2131296572;
  public static int line1 = 2131296576;
  public static int line3 = 2131296577;
  /**
   * listMode precedes list_item because uppercase M sorts before the underscore, giving 2131296580
   * and 2131296581.
   */
  public static int listMode = 2131296580;
  public static int list_item = 2131296581;
  public static int message = 2131296613;
  public static int multiply = 2131296649;
  public static int none = 2131296668;
  public static int normal = 2131296669;
  public static int notification_background = 2131296671;
  public static int notification_main_column = 2131296672;
  public static int notification_main_column_container = 2131296673;
  public static int off = 2131296674;
  public static int on = 2131296675;
  public static int parentPanel = 2131296700;
  public static int progress_circular = 2131296727;
  public static int progress_horizontal = 2131296728;
  public static int radio = 2131296731;
  public static int report_drawn = 2131296735;
  public static int right = 2131296750;
  public static int right_icon = 2131296752;
  public static int right_side = 2131296753;
  /**
   * screen sorts before scrollIndicatorDown because e comes before o in the fourth letter; their
   * values 2131296762 and 2131296764 keep that order.
   */
  public static int screen = 2131296762;
  public static int scrollIndicatorDown = 2131296764;
  public static int scrollIndicatorUp = 2131296765;
  public static int scrollView = 2131296766;
  public static int search_badge = 2131296770;
  public static int search_bar = 2131296771;
  public static int search_button = 2131296772;
  public static int search_close_btn = 2131296773;
  public static int search_edit_frame = 2131296774;
  public static int search_go_btn = 2131296775;
  public static int search_mag_icon = 2131296776;
  public static int search_plate = 2131296777;
  public static int search_src_text = 2131296778;
  public static int search_voice_btn = 2131296779;
  public static int select_dialog_listview = 2131296786;
  public static int shortcut = 2131296795;
  public static int spacer = 2131296817;
  public static int special_effects_controller_view_tag = 2131296818;
  public static int split_action_bar = 2131296821;
  /**
   * src_atop, src_in and src_over are consecutive at 2131296826 to 2131296828, in name order.
   */
  public static int src_atop = 2131296826;
  public static int src_in = 2131296827;
  public static int src_over = 2131296828;
  public static int start = 2131296833;
  public static int submenuarrow = 2131296843;
  public static int submit_area = 2131296844;
  public static int tabMode = 2131296849;
  /**
   * The tag_ fields form one unbroken run, 2131296851 through 2131296863, thirteen ids in name
   * order.
   */
  public static int tag_accessibility_actions = 2131296851;
  public static int tag_accessibility_clickable_spans = 2131296852;
  public static int tag_accessibility_heading = 2131296853;
  public static int tag_accessibility_pane_title = 2131296854;
  public static int tag_on_apply_window_listener = 2131296855;
  public static int tag_on_receive_content_listener = 2131296856;
  public static int tag_on_receive_content_mime_types = 2131296857;
  public static int tag_screen_reader_focusable = 2131296858;
  public static int tag_state_description = 2131296859;
  public static int tag_transition_group = 2131296860;
  public static int tag_unhandled_key_event_manager = 2131296861;
  public static int tag_unhandled_key_listeners = 2131296862;
  public static int tag_window_insets_animation_callback = 2131296863;
  /**
   * text2 and textSpacerNoButtons come after text because a longer name sorts after its bare
   * prefix, and digit 2 sorts before uppercase S, giving 2131296867, 2131296868 and 2131296870.
   */
  public static int text = 2131296867;
  public static int text2 = 2131296868;
  public static int textSpacerNoButtons = 2131296870;
  public static int textSpacerNoTitle = 2131296871;
  public static int time = 2131296886;
  /**
   * title at 2131296888, titleDividerNoCustom at 2131296889 and title_template at 2131296890 show
   * uppercase D sorting before the underscore.
   */
  public static int title = 2131296888;
  public static int titleDividerNoCustom = 2131296889;
  public static int title_template = 2131296890;
  public static int top = 2131296902;
  public static int topPanel = 2131296903;
  public static int unchecked = 2131296920;
  public static int uniform = 2131296921;
  public static int up = 2131296923;
  /**
   * The four view_tree_ ids are consecutive, 2131296932 to 2131296935.
   */
  public static int view_tree_lifecycle_owner = 2131296932;
  public static int view_tree_on_back_pressed_dispatcher_owner = 2131296933;
  public static int view_tree_saved_state_registry_owner = 2131296934;
  public static int view_tree_view_model_store_owner = 2131296935;
  public static int visible_removing_fragment_view_tag = 2131296937;
  public static int webview = 2131296939;
  /**
   * Highest value in the class, so every field lies between 2131296273 and 2131296946.
   */
  public static int wrap_content = 2131296946;

  /**
   * Private and empty, so no instances exist and the fields are reachable only statically.
   */
  private ResourceIds() {
  }
}
