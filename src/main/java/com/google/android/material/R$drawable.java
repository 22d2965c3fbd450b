/*
 * Maps each drawable name to a fixed int identifier, kept as constants on one holder class that
 * callers read by name. Every field is a public static final int with a literal initializer, so
 * the set cannot change at run time and needs no setup or call order. The values rise strictly as
 * the names go down in alphabetical order, and no two are equal, so any two fields here can be
 * told apart by value alone.
 */
package com.google.android.material;

/**
 * Final blocks subclassing. With no constructor declared, Java supplies a public no-argument one,
 * but an instance holds no state of its own, so callers only need to read the constants through
 * the class name.
 */
public final class R$drawable {
    /**
     * Each field is a compile-time constant, so javac copies its literal into every class that
     * reads it. Changing a value here has no effect on already compiled callers until they are
     * rebuilt against this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230808;
    public static final int abc_action_bar_item_background_material = 2131230809;
    public static final int abc_btn_borderless_material = 2131230810;
    public static final int abc_btn_check_material = 2131230811;
    public static final int abc_btn_check_material_anim = 2131230812;
    /**
     * The numeric suffixes in these names are part of the name only. Nothing in the code ties them
     * to the values, so do not compute one field's value from another's suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230813;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230814;
    public static final int abc_btn_colored_material = 2131230815;
    public static final int abc_btn_default_mtrl_shape = 2131230816;
    public static final int abc_btn_radio_material = 2131230817;
    public static final int abc_btn_radio_material_anim = 2131230818;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230819;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230820;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230821;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230822;
    public static final int abc_cab_background_internal_bg = 2131230823;
    public static final int abc_cab_background_top_material = 2131230824;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230825;
    public static final int abc_control_background_material = 2131230826;
    public static final int abc_dialog_material_background = 2131230827;
    public static final int abc_edit_text_material = 2131230828;
    public static final int abc_ic_ab_back_material = 2131230829;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230830;
    public static final int abc_ic_clear_material = 2131230831;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230832;
    public static final int abc_ic_go_search_api_material = 2131230833;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230834;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230835;
    public static final int abc_ic_menu_overflow_material = 2131230836;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230837;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230838;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230839;
    public static final int abc_ic_search_api_material = 2131230840;
    public static final int abc_ic_voice_search_api_material = 2131230841;
    public static final int abc_item_background_holo_dark = 2131230842;
    public static final int abc_item_background_holo_light = 2131230843;
    public static final int abc_list_divider_material = 2131230844;
    public static final int abc_list_divider_mtrl_alpha = 2131230845;
    public static final int abc_list_focused_holo = 2131230846;
    public static final int abc_list_longpressed_holo = 2131230847;
    public static final int abc_list_pressed_holo_dark = 2131230848;
    public static final int abc_list_pressed_holo_light = 2131230849;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230850;
    public static final int abc_list_selector_background_transition_holo_light = 2131230851;
    public static final int abc_list_selector_disabled_holo_dark = 2131230852;
    public static final int abc_list_selector_disabled_holo_light = 2131230853;
    public static final int abc_list_selector_holo_dark = 2131230854;
    public static final int abc_list_selector_holo_light = 2131230855;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230856;
    public static final int abc_popup_background_mtrl_mult = 2131230857;
    public static final int abc_ratingbar_indicator_material = 2131230858;
    public static final int abc_ratingbar_material = 2131230859;
    public static final int abc_ratingbar_small_material = 2131230860;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230861;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230862;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230863;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230864;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230865;
    public static final int abc_seekbar_thumb_material = 2131230866;
    public static final int abc_seekbar_tick_mark_material = 2131230867;
    public static final int abc_seekbar_track_material = 2131230868;
    public static final int abc_spinner_mtrl_am_alpha = 2131230869;
    public static final int abc_spinner_textfield_background_material = 2131230870;
    /**
     * The value jumps from 2131230870 on the line above to 2131230873 here, so identifiers are not
     * contiguous. Never derive one identifier by adding an offset to another; read each from its
     * own field.
     */
    public static final int abc_switch_thumb_material = 2131230873;
    public static final int abc_switch_track_mtrl_alpha = 2131230874;
    public static final int abc_tab_indicator_material = 2131230875;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230876;
    public static final int abc_text_cursor_material = 2131230877;
    /**
     * Another jump, from 2131230877 to 2131230881. A loop over every integer between two fields
     * would produce values that no field in this class holds.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230881;
    public static final int abc_textfield_default_mtrl_alpha = 2131230882;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230883;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230884;
    public static final int abc_textfield_search_material = 2131230885;
    public static final int abc_vector_test = 2131230886;
    /**
     * Crossing from the abc_ block to the avd_ names skips from 2131230886 to 2131230891. The two
     * avd_ fields themselves sit on consecutive values.
     */
    public static final int avd_hide_password = 2131230891;
    public static final int avd_show_password = 2131230892;
    /**
     * The btn_ entries run 2131230957 to 2131230960, then skip 2131230961, then run 2131230962 to
     * 2131230965. The four checkbox values are contiguous and so are the four radio values, but
     * the two groups are not adjacent.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230957;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230958;
    public static final int btn_checkbox_unchecked_mtrl = 2131230959;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230960;
    public static final int btn_radio_off_mtrl = 2131230962;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230963;
    public static final int btn_radio_on_mtrl = 2131230964;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230965;
    /**
     * The design_ group fills six consecutive values, 2131231012 through 2131231017, with no gap
     * inside it.
     */
    public static final int design_bottom_navigation_item_background = 2131231012;
    public static final int design_fab_background = 2131231013;
    public static final int design_ic_visibility = 2131231014;
    public static final int design_ic_visibility_off = 2131231015;
    public static final int design_password_eye = 2131231016;
    public static final int design_snackbar_background = 2131231017;
    /**
     * The ic_ entries are widely spaced: 2131231182, then 2131231247, then 2131231282 onward.
     * Ordering by value matches ordering by name, but the distance between two values carries no
     * meaning.
     */
    public static final int ic_clock_black_24dp = 2131231182;
    public static final int ic_keyboard_black_24dp = 2131231247;
    public static final int ic_mtrl_checked_circle = 2131231282;
    public static final int ic_mtrl_chip_checked_black = 2131231283;
    public static final int ic_mtrl_chip_checked_circle = 2131231284;
    public static final int ic_mtrl_chip_close_circle = 2131231285;
    /**
     * From material_cursor_drawable at 2131231526 to the next field at 2131231533 is a gap of
     * seven. The material_ic_ fields after it are then contiguous through 2131231541.
     */
    public static final int material_cursor_drawable = 2131231526;
    public static final int material_ic_calendar_black_24dp = 2131231533;
    public static final int material_ic_clear_black_24dp = 2131231534;
    public static final int material_ic_edit_black_24dp = 2131231535;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231536;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231537;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231538;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231539;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231540;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231541;
    /**
     * The mtrl_ fields and navigation_empty_icon form one unbroken run from 2131231563 to
     * 2131231572: ten values across two prefixes. A change of prefix does not always mark a gap in
     * the numbers.
     */
    public static final int mtrl_dialog_background = 2131231563;
    public static final int mtrl_dropdown_arrow = 2131231564;
    public static final int mtrl_ic_arrow_drop_down = 2131231565;
    public static final int mtrl_ic_arrow_drop_up = 2131231566;
    public static final int mtrl_ic_cancel = 2131231567;
    public static final int mtrl_ic_error = 2131231568;
    public static final int mtrl_popupmenu_background = 2131231569;
    public static final int mtrl_popupmenu_background_dark = 2131231570;
    public static final int mtrl_tabs_default_indicator = 2131231571;
    public static final int navigation_empty_icon = 2131231572;
    /**
     * The value 2131231583 is skipped right after this field. From notification_bg onward the run
     * is unbroken through notify_panel_notification_icon_bg at 2131231594.
     */
    public static final int notification_action_background = 2131231582;
    public static final int notification_bg = 2131231584;
    public static final int notification_bg_low = 2131231585;
    public static final int notification_bg_low_normal = 2131231586;
    public static final int notification_bg_low_pressed = 2131231587;
    public static final int notification_bg_normal = 2131231588;
    public static final int notification_bg_normal_pressed = 2131231589;
    public static final int notification_icon_background = 2131231590;
    public static final int notification_template_icon_bg = 2131231591;
    public static final int notification_template_icon_low_bg = 2131231592;
    public static final int notification_tile_bg = 2131231593;
    public static final int notify_panel_notification_icon_bg = 2131231594;
    /**
     * This field is public like every other, so any caller of this class can read it. Its value
     * sits apart from its neighbours, with gaps on both sides.
     */
    public static final int test_custom_background = 2131231642;
    /**
     * The last two values are the largest here. An array indexed by value minus the first field
     * would need 2131231646 − 2131230808 + 1 = 839 slots, though this class declares only 131
     * fields.
     */
    public static final int tooltip_frame_dark = 2131231645;
    public static final int tooltip_frame_light = 2131231646;
}
