/*
 * Holds named int constants in com.lorsano.app that other code passes wherever an int id is
 * expected, such as a view lookup, a switch on a clicked view's id, or a tag key. The constants
 * are static final fields with literal initializers, so reading one runs no code, and there is no
 * shared mutable state and no call order to respect. The values start at 0x7f0b023f and end at
 * 0x7f0b05a3, rising by one with each declaration, so the 869 fields hold 869 distinct numbers.
 * All of them share the upper sixteen bits 0x7f0b, so two names differ only in the low half.
 */
package com.lorsano.app;

/**
 * The class is final and declares no constructor, so Java gives it an implicit public no-argument
 * one, but an instance would carry no fields of its own; every member is static and read as
 * R$id.name. Each field is a constant variable, so any class that reads it embeds the number when
 * that class is built. Changing a value here leaves readers built earlier holding the old number
 * until they are rebuilt. Because the values are constant expressions, they can also serve as case
 * labels, as in switch (v.getId()) { case R$id.backButton: ... }.
 */
public final class R$id {
    /**
     * The approved-prefixed constants run from 0x7f0b023f to 0x7f0b0246, eight consecutive values.
     * In decimal, as a log line printing the int would show it, 0x7f0b023f is 0x7f0b0000
     * (2131427328) plus 0x23f (575), which gives 2131427903. Every value in the class stays below
     * Integer.MAX_VALUE (2147483647), so all of them are positive. Comparing two of them with
     * Integer.compare therefore ranks them in the same order as they are declared.
     */
    public static final int approvedPerson = 0x7f0b023f;
    public static final int approvedPersonAndDateTime = 0x7f0b0240;
    public static final int approvedPersonPhoto = 0x7f0b0241;
    public static final int approvedSendMailButton = 0x7f0b0242;
    public static final int approvedSendSmsButton = 0x7f0b0243;
    public static final int approvedState = 0x7f0b0244;
    public static final int approvedStateImg = 0x7f0b0245;
    public static final int approvedStatement = 0x7f0b0246;
    /**
     * A view lookup such as findViewById(R$id.aroles_options_title) matches only a view whose id
     * equals this exact int, 0x7f0b0247. Spelling the name differently in another place refers to
     * a different field, or to none at all, so the lookup would come back empty rather than
     * finding a near match.
     */
    public static final int aroles_options_title = 0x7f0b0247;
    /**
     * The fourteen arrow-prefixed constants span 0x7f0b0248 to 0x7f0b0255, which is a difference
     * of 13, giving 14 values. Each Layout-suffixed name has its own number, separate from the
     * name it wraps. For example, arrowNextButton is 0x7f0b0252 and arrowNextButtonLayout is
     * 0x7f0b0253. Code that wants the container must use the Layout constant, because a lookup
     * with the button's id returns the button view itself.
     */
    public static final int arrowEventMoveBack = 0x7f0b0248;
    public static final int arrowEventMoveBackLayout = 0x7f0b0249;
    public static final int arrowEventMoveForward = 0x7f0b024a;
    public static final int arrowEventMoveForwardLayout = 0x7f0b024b;
    public static final int arrowEventScreenshotLayout = 0x7f0b024c;
    public static final int arrowEventScreenshotNext = 0x7f0b024d;
    public static final int arrowEventScreenshotPrevious = 0x7f0b024e;
    public static final int arrowEventVideoLayout = 0x7f0b024f;
    public static final int arrowEventVideoNext = 0x7f0b0250;
    public static final int arrowEventVideoPrevious = 0x7f0b0251;
    public static final int arrowNextButton = 0x7f0b0252;
    public static final int arrowNextButtonLayout = 0x7f0b0253;
    public static final int arrowPrevButton = 0x7f0b0254;
    public static final int arrowPrevButtonLayout = 0x7f0b0255;
    /**
     * These short single-word names are ordinary int fields like the others, with one value each.
     * A switch that lists several of them as case labels compiles because no two values in the
     * class are equal. Java rejects a switch in which two case labels share a value, so any pair
     * of different names here may appear together in one switch.
     */
    public static final int asConfigured = 0x7f0b0256;
    public static final int asbsence_hours_title = 0x7f0b0257;
    public static final int ascending = 0x7f0b0258;
    public static final int async = 0x7f0b0259;
    /**
     * The attendance group runs from 0x7f0b025a to 0x7f0b026f, a span of 0x15 (21) steps, so it
     * holds 22 constants. Both camel-case names such as attendanceHoursLayout and underscore names
     * such as attendance_hours_title sit inside this same contiguous run. Where they fall depends
     * on character order, because the underscore (0x5F) sorts after the uppercase letters (0x41 to
     * 0x5A).
     */
    public static final int attendanceActionsOptionsLayout = 0x7f0b025a;
    public static final int attendanceActionsOptionsSpinner = 0x7f0b025b;
    public static final int attendanceButtonImage = 0x7f0b025c;
    public static final int attendanceDayOptionsLayout = 0x7f0b025d;
    public static final int attendanceDayOptionsSpinner = 0x7f0b025e;
    public static final int attendanceHourNumberPicker = 0x7f0b025f;
    public static final int attendanceHoursLayout = 0x7f0b0260;
    public static final int attendanceLayout = 0x7f0b0261;
    public static final int attendanceMinuteNumberPicker = 0x7f0b0262;
    public static final int attendanceScrollView = 0x7f0b0263;
    public static final int attendanceTabTitle = 0x7f0b0264;
    public static final int attendanceTabTitleLayout = 0x7f0b0265;
    public static final int attendanceTabUnderline = 0x7f0b0266;
    public static final int attendanceWarningLocation = 0x7f0b0267;
    public static final int attendanceWarningLocationCloseButton = 0x7f0b0268;
    public static final int attendanceWarningLocationText = 0x7f0b0269;
    public static final int attendance_actions_options_title = 0x7f0b026a;
    public static final int attendance_activity_type_options_title = 0x7f0b026b;
    /**
     * attendance_button (0x7f0b026c) and attendanceButtonImage (0x7f0b025c) are separate fields
     * whose values differ by 0x10, which is 16. Code holding one of them cannot reach a view
     * carrying the other. Any equality test between a view's id and these constants must name the
     * exact field the view was given.
     */
    public static final int attendance_button = 0x7f0b026c;
    public static final int attendance_day_options_title = 0x7f0b026d;
    public static final int attendance_hours_title = 0x7f0b026e;
    public static final int attendance_vehicle_options_title = 0x7f0b026f;
    public static final int author = 0x7f0b0270;
    public static final int authorLayout = 0x7f0b0271;
    public static final int authorPhoto = 0x7f0b0272;
    public static final int auto = 0x7f0b0273;
    public static final int autoComplete = 0x7f0b0274;
    public static final int autoCompleteToEnd = 0x7f0b0275;
    public static final int autoCompleteToStart = 0x7f0b0276;
    public static final int availableScreenTypesLayout = 0x7f0b0277;
    public static final int avg_speed_guideline = 0x7f0b0278;
    public static final int backButton = 0x7f0b0279;
    public static final int backNavigationButton = 0x7f0b027a;
    public static final int backNavigationButtonImage = 0x7f0b027b;
    /**
     * The background-prefixed ids run from 0x7f0b027c to 0x7f0b027f, four consecutive values.
     * background_imagein and background_imageout differ by exactly one, 0x27e against 0x27f.
     * Mixing them up in a switch would route one view's events to the other's branch without any
     * build error, because both are valid case labels.
     */
    public static final int background = 0x7f0b027c;
    public static final int background_container = 0x7f0b027d;
    public static final int background_imagein = 0x7f0b027e;
    public static final int background_imageout = 0x7f0b027f;
    public static final int bar1 = 0x7f0b0280;
    public static final int bar2 = 0x7f0b0281;
    public static final int bar3 = 0x7f0b0282;
    public static final int barrier = 0x7f0b0283;
    public static final int barrier1 = 0x7f0b0284;
    public static final int barrierRecyclerView = 0x7f0b0285;
    public static final int baseTypeSpinner = 0x7f0b0286;
    public static final int baseTypeSpinnerLayout = 0x7f0b0287;
    public static final int baseline = 0x7f0b0288;
    public static final int beginOnFirstDraw = 0x7f0b0289;
    public static final int beginning = 0x7f0b028a;
    public static final int bestChoice = 0x7f0b028b;
    /**
     * The biometric button ids are two distinct ints, 0x7f0b028c and 0x7f0b028d. A click handler
     * that switches on v.getId() can tell the login button from the verify button only through
     * these values. The two constants differ by one, so a mistyped literal number instead of the
     * named field could easily select the wrong branch.
     */
    public static final int biometricLoginButton = 0x7f0b028c;
    public static final int biometricVerifyButton = 0x7f0b028d;
    public static final int blockedStatus = 0x7f0b028e;
    public static final int blocking = 0x7f0b028f;
    public static final int bluetoothIcon = 0x7f0b0290;
    public static final int borrowedItemText = 0x7f0b0291;
    public static final int borrowedItemValue = 0x7f0b0292;
    public static final int bottom = 0x7f0b0293;
    public static final int bottomAngle = 0x7f0b0294;
    public static final int bottomDivider = 0x7f0b0295;
    public static final int bottomGuideline = 0x7f0b0296;
    public static final int bottomLayout = 0x7f0b0297;
    /**
     * The bottomNavFragment names (0x7f0b0298 to 0x7f0b029d, six values) and the bottom_navigation
     * names (0x7f0b02a1 to 0x7f0b02a7, seven values) form two separate runs. No name in one run
     * shares a value with a name in the other. A handler that expects the six item ids will not
     * react to any of the seven underscore-style ids.
     */
    public static final int bottomNavFragmentEventsItem = 0x7f0b0298;
    public static final int bottomNavFragmentInit = 0x7f0b0299;
    public static final int bottomNavFragmentMenuItem = 0x7f0b029a;
    public static final int bottomNavFragmentOverviewItem = 0x7f0b029b;
    public static final int bottomNavFragmentProfileItem = 0x7f0b029c;
    public static final int bottomNavFragmentToolsItem = 0x7f0b029d;
    public static final int bottomNavigationComposeView = 0x7f0b029e;
    public static final int bottomSeparator = 0x7f0b029f;
    public static final int bottomTimePickers = 0x7f0b02a0;
    public static final int bottom_navigation_container = 0x7f0b02a1;
    public static final int bottom_navigation_item_icon = 0x7f0b02a2;
    public static final int bottom_navigation_item_title = 0x7f0b02a3;
    public static final int bottom_navigation_notification = 0x7f0b02a4;
    public static final int bottom_navigation_small_container = 0x7f0b02a5;
    public static final int bottom_navigation_small_item_icon = 0x7f0b02a6;
    public static final int bottom_navigation_small_item_title = 0x7f0b02a7;
    public static final int bottom_spacer = 0x7f0b02a8;
    public static final int bounce = 0x7f0b02a9;
    public static final int bounceBoth = 0x7f0b02aa;
    public static final int bounceEnd = 0x7f0b02ab;
    public static final int bounceStart = 0x7f0b02ac;
    public static final int box = 0x7f0b02ad;
    public static final int boxLabel = 0x7f0b02ae;
    public static final int breakTime = 0x7f0b02af;
    public static final int breakTimeHours = 0x7f0b02b0;
    public static final int breakTimeValue = 0x7f0b02b1;
    /**
     * The browse_ constants occupy 0x7f0b02b2 to 0x7f0b02ba, nine consecutive values. As with
     * every field here, a value is only a key. Looking one up returns null, or the matching view,
     * depending on what the searched hierarchy holds, and having the constant declared does not by
     * itself guarantee that such a view exists.
     */
    public static final int browse_container_dock = 0x7f0b02b2;
    public static final int browse_dummy = 0x7f0b02b3;
    public static final int browse_frame = 0x7f0b02b4;
    public static final int browse_grid = 0x7f0b02b5;
    public static final int browse_grid_dock = 0x7f0b02b6;
    public static final int browse_headers = 0x7f0b02b7;
    public static final int browse_headers_dock = 0x7f0b02b8;
    public static final int browse_headers_root = 0x7f0b02b9;
    public static final int browse_title_group = 0x7f0b02ba;
    public static final int btn_cancel = 0x7f0b02bb;
    public static final int bubble_description = 0x7f0b02bc;
    public static final int bubble_image = 0x7f0b02bd;
    public static final int bubble_moreinfo = 0x7f0b02be;
    public static final int bubble_subdescription = 0x7f0b02bf;
    public static final int bubble_title = 0x7f0b02c0;
    /**
     * The button-prefixed names cover both camel-case (buttonBlock, buttonText) and underscore
     * forms (button_clear_photo through button_take_photo, 0x7f0b02c5 to 0x7f0b02c9). The
     * underscore names follow buttonText (0x2c4) because the underscore sorts after all uppercase
     * letters. The two plain-name fields that come after them, buttonsLayout and buttonsRowLayout,
     * continue the run at 0x2ca.
     */
    public static final int button = 0x7f0b02c1;
    public static final int buttonBlock = 0x7f0b02c2;
    public static final int buttonPanel = 0x7f0b02c3;
    public static final int buttonText = 0x7f0b02c4;
    public static final int button_clear_photo = 0x7f0b02c5;
    public static final int button_confirm_photo = 0x7f0b02c6;
    public static final int button_kiosk_exit = 0x7f0b02c7;
    public static final int button_start = 0x7f0b02c8;
    public static final int button_take_photo = 0x7f0b02c9;
    public static final int buttonsLayout = 0x7f0b02ca;
    public static final int buttonsRowLayout = 0x7f0b02cb;
    public static final int cache_measures = 0x7f0b02cc;
    public static final int calendarFromValue = 0x7f0b02cd;
    public static final int calendarIcon = 0x7f0b02ce;
    public static final int calendarImage = 0x7f0b02cf;
    public static final int calendarToValue = 0x7f0b02d0;
    public static final int calendar_grid = 0x7f0b02d1;
    public static final int calendar_view = 0x7f0b02d2;
    public static final int calenderImage = 0x7f0b02d3;
    public static final int calenderImage2 = 0x7f0b02d4;
    public static final int callButton = 0x7f0b02d5;
    public static final int callMeasure = 0x7f0b02d6;
    /**
     * View.setTag(int key, Object tag) rejects a key whose top byte is below 2 and throws
     * IllegalArgumentException in that case. The top byte of 0x7f0b02d7 is 0x7f (127), so this
     * value passes that check if it is used as a tag key. The same holds for every constant in the
     * class, because they all share the 0x7f prefix.
     */
    public static final int calligraphy_tag_id = 0x7f0b02d7;
    /**
     * The camera group spans 0x7f0b02d8 to 0x7f0b02ed, a difference of 0x15, so it holds 22
     * constants, including camera_surface_view at 0x2e7. cameraButton, cameraButtonIcon,
     * cameraButtonLayout and cameraButtonText are four separate values from 0x2d8 to 0x2db. Code
     * that styles the icon must look up the Icon constant rather than the button's.
     */
    public static final int cameraButton = 0x7f0b02d8;
    public static final int cameraButtonIcon = 0x7f0b02d9;
    public static final int cameraButtonLayout = 0x7f0b02da;
    public static final int cameraButtonText = 0x7f0b02db;
    public static final int cameraFullScreenButton = 0x7f0b02dc;
    public static final int cameraIcon = 0x7f0b02dd;
    public static final int cameraItemTypeFilter = 0x7f0b02de;
    public static final int cameraName = 0x7f0b02df;
    public static final int cameraPhoto = 0x7f0b02e0;
    public static final int cameraScreenshot = 0x7f0b02e1;
    public static final int cameraSpeakers = 0x7f0b02e2;
    public static final int cameraSpeakersLayout = 0x7f0b02e3;
    public static final int cameraVideo = 0x7f0b02e4;
    public static final int cameraWiper = 0x7f0b02e5;
    public static final int cameraWiperLayout = 0x7f0b02e6;
    public static final int camera_surface_view = 0x7f0b02e7;
    public static final int camerasButton = 0x7f0b02e8;
    public static final int camerasGroupLayout = 0x7f0b02e9;
    public static final int camerasLocks = 0x7f0b02ea;
    public static final int camerasLocksLayout = 0x7f0b02eb;
    public static final int camerasPhotosRowLayout = 0x7f0b02ec;
    public static final int camerasRecyclerView = 0x7f0b02ed;
    /**
     * cancelButton (0x7f0b02ee), cancel_action (0x7f0b02f0) and cancel_button (0x7f0b02f1) are
     * three distinct ints, and the two button names differ by 3. A handler written against
     * cancelButton ignores a view whose id is cancel_button. The choice of name must therefore
     * match exactly the field the view was given.
     */
    public static final int cancelButton = 0x7f0b02ee;
    public static final int cancelEditButton = 0x7f0b02ef;
    public static final int cancel_action = 0x7f0b02f0;
    public static final int cancel_button = 0x7f0b02f1;
    public static final int capacityLabel = 0x7f0b02f2;
    public static final int carDescription = 0x7f0b02f3;
    public static final int carIdentifier = 0x7f0b02f4;
    public static final int carryVelocity = 0x7f0b02f5;
    public static final int center = 0x7f0b02f6;
    public static final int centerCrop = 0x7f0b02f7;
    public static final int centerInside = 0x7f0b02f8;
    public static final int centerVerticalGuideline = 0x7f0b02f9;
    public static final int center_horizontal = 0x7f0b02fa;
    public static final int center_vertical = 0x7f0b02fb;
    public static final int chain = 0x7f0b02fc;
    public static final int chain2 = 0x7f0b02fd;
    public static final int chains = 0x7f0b02fe;
    public static final int changePhotoImage = 0x7f0b02ff;
    public static final int changePinItem = 0x7f0b0300;
    public static final int changePinItemLayout = 0x7f0b0301;
    public static final int changelogItem = 0x7f0b0302;
    public static final int changelogsViewPager = 0x7f0b0303;
    public static final int changesRecycleView = 0x7f0b0304;
    public static final int checkCircleImage = 0x7f0b0305;
    public static final int checkImage = 0x7f0b0306;
    public static final int checkbox = 0x7f0b0307;
    public static final int checked = 0x7f0b0308;
    public static final int checkpointsRecyclerView = 0x7f0b0309;
    public static final int checksContent = 0x7f0b030a;
    public static final int checksInfoLayout = 0x7f0b030b;
    public static final int checksInfoText = 0x7f0b030c;
    public static final int checksTabTitle = 0x7f0b030d;
    public static final int checksTabTitleLayout = 0x7f0b030e;
    public static final int checksTabUnderline = 0x7f0b030f;
    public static final int chip = 0x7f0b0310;
    public static final int chip1 = 0x7f0b0311;
    public static final int chip2 = 0x7f0b0312;
    public static final int chip3 = 0x7f0b0313;
    public static final int chip_group = 0x7f0b0314;
    public static final int chooseCard = 0x7f0b0315;
    public static final int chooseFromGalleryLayout = 0x7f0b0316;
    public static final int chronometer = 0x7f0b0317;
    public static final int circle_center = 0x7f0b0318;
    public static final int circular = 0x7f0b0319;
    /**
     * The thirteen clear-prefixed button ids run from 0x7f0b031a to 0x7f0b0326. Handling them in
     * one switch is possible because every value is unique. Leaving out a case means the default
     * branch receives clicks from that button, which Java does not warn about, since nothing
     * forces a switch on ints to list every constant.
     */
    public static final int clearCommodityButton = 0x7f0b031a;
    public static final int clearCompleteToDateTimeButton = 0x7f0b031b;
    public static final int clearCompletedDateTimeButton = 0x7f0b031c;
    public static final int clearLocationButton = 0x7f0b031d;
    public static final int clearOwnerButton = 0x7f0b031e;
    public static final int clearPartnerButton = 0x7f0b031f;
    public static final int clearPersonButton = 0x7f0b0320;
    public static final int clearSelectedVehicleButton = 0x7f0b0321;
    public static final int clearStorageButton = 0x7f0b0322;
    public static final int clearUnitButton = 0x7f0b0323;
    public static final int clearVehicleButton = 0x7f0b0324;
    public static final int clearWarningDateTimeButton = 0x7f0b0325;
    public static final int clearWorkplaceButton = 0x7f0b0326;
    public static final int clear_text = 0x7f0b0327;
    public static final int clearedByDispatcherCheckBox = 0x7f0b0328;
    public static final int clip_horizontal = 0x7f0b0329;
    public static final int clip_vertical = 0x7f0b032a;
    public static final int clockwise = 0x7f0b032b;
    public static final int closeButton = 0x7f0b032c;
    public static final int closest = 0x7f0b032d;
    public static final int collapseActionView = 0x7f0b032e;
    public static final int colorBorderWrap = 0x7f0b032f;
    public static final int column = 0x7f0b0330;
    public static final int column_reverse = 0x7f0b0331;
    public static final int commentButton = 0x7f0b0332;
    public static final int commentButtonText = 0x7f0b0333;
    public static final int commentIcon = 0x7f0b0334;
    public static final int commentInput = 0x7f0b0335;
    public static final int comment_date_created = 0x7f0b0336;
    public static final int commentsRows = 0x7f0b0337;
    public static final int commodityRequiredLabel = 0x7f0b0338;
    public static final int commoditySelectorArrow = 0x7f0b0339;
    public static final int commodityValue = 0x7f0b033a;
    public static final int completeDatetimePrettyLayout = 0x7f0b033b;
    /**
     * completeTo names run from 0x7f0b033c to 0x7f0b0348 (13 values), and completed names follow
     * at once from 0x7f0b0349 to 0x7f0b0352 (10 values). The pairs match field for field, for
     * example completeToEditText at 0x343 and completedEditText at 0x34d, which sit ten apart.
     * Copying code from one form to the other requires switching every constant, because no two
     * share a value.
     */
    public static final int completeToCommonLayout = 0x7f0b033c;
    public static final int completeToDateRequiredLabel = 0x7f0b033d;
    public static final int completeToDateRequiredLabelLayout = 0x7f0b033e;
    public static final int completeToDateTime = 0x7f0b033f;
    public static final int completeToDateTimeCommonLayout = 0x7f0b0340;
    public static final int completeToDateTimeLayout = 0x7f0b0341;
    public static final int completeToDatetimePretty = 0x7f0b0342;
    public static final int completeToEditText = 0x7f0b0343;
    public static final int completeToKmOrMthText = 0x7f0b0344;
    public static final int completeToLayout = 0x7f0b0345;
    public static final int completeToRequiredLabel = 0x7f0b0346;
    public static final int completeToRequiredLabelLayout = 0x7f0b0347;
    public static final int completeToTitle = 0x7f0b0348;
    public static final int completedCommonLayout = 0x7f0b0349;
    public static final int completedDateTime = 0x7f0b034a;
    public static final int completedDateTimeCommonLayout = 0x7f0b034b;
    public static final int completedDateTimeLayout = 0x7f0b034c;
    public static final int completedEditText = 0x7f0b034d;
    public static final int completedKmOrMthText = 0x7f0b034e;
    public static final int completedLayout = 0x7f0b034f;
    public static final int completedRequiredLabel = 0x7f0b0350;
    public static final int completedRequiredLabelLayout = 0x7f0b0351;
    public static final int completedTitle = 0x7f0b0352;
    public static final int compose_view = 0x7f0b0353;
    /**
     * compose_view_saveable_id_tag, like the other tag-style names here, is an ordinary int.
     * Because its top byte is 0x7f, it meets the key rule of View.setTag(int, Object). Keeping
     * keys distinct from each other means that two tags stored on one view under different
     * constants do not overwrite each other.
     */
    public static final int compose_view_saveable_id_tag = 0x7f0b0354;
    /**
     * confirmButton (0x7f0b0355) and confirm_button (0x7f0b0356) differ by one, and
     * confirmationButtonLayout follows at 0x357. Each name resolves to its own value. A lookup
     * with one spelling never returns a view that was given the other.
     */
    public static final int confirmButton = 0x7f0b0355;
    public static final int confirm_button = 0x7f0b0356;
    public static final int confirmationButtonLayout = 0x7f0b0357;
    public static final int constraint = 0x7f0b0358;
    public static final int constraintLayout = 0x7f0b0359;
    public static final int constraintLayout2 = 0x7f0b035a;
    public static final int construction = 0x7f0b035b;
    public static final int constructionName = 0x7f0b035c;
    public static final int consume_window_insets_tag = 0x7f0b035d;
    public static final int container = 0x7f0b035e;
    public static final int container_list = 0x7f0b035f;
    public static final int content = 0x7f0b0360;
    /**
     * contentFrame (0x7f0b0361) and content_frame (0x7f0b0366) are five apart, and content,
     * contentLayout, contentPanel and content_layout each add further distinct values in the range
     * 0x360 to 0x367. There are eight content-prefixed ids in that stretch, so a maintainer must
     * pick the exact field rather than a similar-looking name.
     */
    public static final int contentFrame = 0x7f0b0361;
    public static final int contentLayout = 0x7f0b0362;
    public static final int contentPanel = 0x7f0b0363;
    public static final int content_container = 0x7f0b0364;
    public static final int content_fragment = 0x7f0b0365;
    public static final int content_frame = 0x7f0b0366;
    public static final int content_layout = 0x7f0b0367;
    public static final int content_text = 0x7f0b0368;
    public static final int contiguous = 0x7f0b0369;
    public static final int continuousVelocity = 0x7f0b036a;
    public static final int controlPanelLayout = 0x7f0b036b;
    public static final int control_bar = 0x7f0b036c;
    public static final int controls_card = 0x7f0b036d;
    public static final int controls_card_right_panel = 0x7f0b036e;
    public static final int controls_container = 0x7f0b036f;
    public static final int controls_dock = 0x7f0b0370;
    public static final int controls_shadow = 0x7f0b0371;
    public static final int controls_wrapper = 0x7f0b0372;
    public static final int coordinator = 0x7f0b0373;
    public static final int copyAttendanceButton = 0x7f0b0374;
    public static final int cos = 0x7f0b0375;
    public static final int counterclockwise = 0x7f0b0376;
    public static final int createButton = 0x7f0b0377;
    public static final int createButtonText = 0x7f0b0378;
    public static final int createDeliveryBtn = 0x7f0b0379;
    public static final int createDeliveryButton = 0x7f0b037a;
    public static final int createSelectVehicleLayout = 0x7f0b037b;
    public static final int createVehicleButton = 0x7f0b037c;
    public static final int credentialsLayout = 0x7f0b037d;
    public static final int currencySpinner = 0x7f0b037e;
    public static final int currencySpinnerLayout = 0x7f0b037f;
    public static final int currentState = 0x7f0b0380;
    public static final int current_date = 0x7f0b0381;
    public static final int current_month = 0x7f0b0382;
    public static final int current_time = 0x7f0b0383;
    public static final int current_year = 0x7f0b0384;
    public static final int custom = 0x7f0b0385;
    public static final int customAlertBox = 0x7f0b0386;
    public static final int customPanel = 0x7f0b0387;
    public static final int cut = 0x7f0b0388;
    public static final int dailyMenuLayout = 0x7f0b0389;
    public static final int dailyMenuTitle = 0x7f0b038a;
    public static final int dailyMenuTitleLayout = 0x7f0b038b;
    public static final int dailyMenuView = 0x7f0b038c;
    public static final int dailyNoteTextView = 0x7f0b038d;
    public static final int dark = 0x7f0b038e;
    public static final int dataSyncWidgetIcon = 0x7f0b038f;
    public static final int dataSyncWidgetLayout = 0x7f0b0390;
    public static final int dataSyncWidgetValue = 0x7f0b0391;
    /**
     * The date and datetime constants begin with date at 0x7f0b0392 and end with
     * datetimeTimePicker at 0x7f0b03b8, a span of 0x26 (38) steps, giving 39 values. The From and
     * To pairs, such as dateTimeFromEditText (0x3a6) and dateTimeToEditText (0x3aa), are separate
     * ids. Validating a date range must read both views through their own constants.
     */
    public static final int date = 0x7f0b0392;
    public static final int dateApprovedInput = 0x7f0b0393;
    public static final int dateDayLayout = 0x7f0b0394;
    public static final int dateEditText = 0x7f0b0395;
    public static final int dateEditTextLayout = 0x7f0b0396;
    public static final int dateFieldLayout = 0x7f0b0397;
    public static final int dateFilter = 0x7f0b0398;
    public static final int dateFilterBorderWrapper = 0x7f0b0399;
    public static final int dateFilterLayout = 0x7f0b039a;
    public static final int dateFilterTopLayout = 0x7f0b039b;
    public static final int dateFilterWrapLayout = 0x7f0b039c;
    public static final int dateFrom = 0x7f0b039d;
    public static final int dateFromEditTextLayout = 0x7f0b039e;
    public static final int dateFromItem = 0x7f0b039f;
    public static final int dateFromTextView = 0x7f0b03a0;
    public static final int dateIntervalButton = 0x7f0b03a1;
    public static final int dateTextView = 0x7f0b03a2;
    public static final int dateTime = 0x7f0b03a3;
    public static final int dateTimeEditText = 0x7f0b03a4;
    public static final int dateTimeEditTextLayout = 0x7f0b03a5;
    public static final int dateTimeFromEditText = 0x7f0b03a6;
    public static final int dateTimeFromTitle = 0x7f0b03a7;
    public static final int dateTimeLayout = 0x7f0b03a8;
    public static final int dateTimePickerPager = 0x7f0b03a9;
    public static final int dateTimeToEditText = 0x7f0b03aa;
    public static final int dateTimeToEditTextLayout = 0x7f0b03ab;
    public static final int dateTimeToTitle = 0x7f0b03ac;
    public static final int dateTo = 0x7f0b03ad;
    public static final int dateToItem = 0x7f0b03ae;
    public static final int dateValue = 0x7f0b03af;
    public static final int date_picker_actions = 0x7f0b03b0;
    public static final int date_time_title = 0x7f0b03b1;
    public static final int date_title = 0x7f0b03b2;
    public static final int datetimeDatePicker = 0x7f0b03b3;
    public static final int datetimeIntervalText = 0x7f0b03b4;
    public static final int datetimePickerPagerDots = 0x7f0b03b5;
    public static final int datetimePretty = 0x7f0b03b6;
    public static final int datetimeResolved = 0x7f0b03b7;
    public static final int datetimeTimePicker = 0x7f0b03b8;
    /**
     * The day-prefixed ids span 0x7f0b03b9 to 0x7f0b03c6, fourteen values in all, counting
     * day_list, day_names_header_row and day_view_adapter_class. day_view_adapter_class sits among
     * view ids, but as an int it behaves like any other constant here. Its value, 0x7f0b03c4, also
     * passes the top-byte rule that View.setTag applies to keys.
     */
    public static final int dayDate = 0x7f0b03b9;
    public static final int dayEditText = 0x7f0b03ba;
    public static final int dayName = 0x7f0b03bb;
    public static final int dayNameValue = 0x7f0b03bc;
    public static final int dayNumber = 0x7f0b03bd;
    public static final int dayRecords = 0x7f0b03be;
    public static final int dayShortName = 0x7f0b03bf;
    public static final int daySummaryPrice = 0x7f0b03c0;
    public static final int daySummaryText = 0x7f0b03c1;
    public static final int day_list = 0x7f0b03c2;
    public static final int day_names_header_row = 0x7f0b03c3;
    public static final int day_view_adapter_class = 0x7f0b03c4;
    public static final int daysOff = 0x7f0b03c5;
    public static final int daysOffValue = 0x7f0b03c6;
    public static final int decelerate = 0x7f0b03c7;
    public static final int decelerateAndComplete = 0x7f0b03c8;
    public static final int declineButton = 0x7f0b03c9;
    public static final int decor_content_parent = 0x7f0b03ca;
    public static final int default_activity_button = 0x7f0b03cb;
    public static final int deleteButton = 0x7f0b03cc;
    public static final int deleteButton1 = 0x7f0b03cd;
    public static final int deleteButtonText = 0x7f0b03ce;
    public static final int deleteIcon = 0x7f0b03cf;
    public static final int deleteSubscriptionButton = 0x7f0b03d0;
    public static final int deliveriesImageIcon = 0x7f0b03d1;
    public static final int deltaRelative = 0x7f0b03d2;
    public static final int dependency_ordering = 0x7f0b03d3;
    public static final int descending = 0x7f0b03d4;
    public static final int description = 0x7f0b03d5;
    public static final int descriptionLayout = 0x7f0b03d6;
    public static final int descriptionRequiredLabel = 0x7f0b03d7;
    public static final int description_dock = 0x7f0b03d8;
    public static final int design_bottom_sheet = 0x7f0b03d9;
    public static final int design_menu_item_action_area = 0x7f0b03da;
    public static final int design_menu_item_action_area_stub = 0x7f0b03db;
    public static final int design_menu_item_text = 0x7f0b03dc;
    public static final int design_navigation_view = 0x7f0b03dd;
    public static final int detailButton = 0x7f0b03de;
    public static final int detailButtonLayout = 0x7f0b03df;
    public static final int detailIcon = 0x7f0b03e0;
    /**
     * The details_ constants run from 0x7f0b03e1 to 0x7f0b03eb, eleven values. The
     * details_overview family (0x3e4 to 0x3e9) forms six adjacent ids. Any code that walks them as
     * a numeric range would depend on this adjacency staying intact, and adding a name that sorts
     * between them would shift the values that follow.
     */
    public static final int details_background_view = 0x7f0b03e1;
    public static final int details_fragment_root = 0x7f0b03e2;
    public static final int details_frame = 0x7f0b03e3;
    public static final int details_overview = 0x7f0b03e4;
    public static final int details_overview_actions = 0x7f0b03e5;
    public static final int details_overview_actions_background = 0x7f0b03e6;
    public static final int details_overview_description = 0x7f0b03e7;
    public static final int details_overview_image = 0x7f0b03e8;
    public static final int details_overview_right_panel = 0x7f0b03e9;
    public static final int details_root = 0x7f0b03ea;
    public static final int details_rows_dock = 0x7f0b03eb;
    public static final int dialog_button = 0x7f0b03ec;
    /**
     * The diary group ends at 0x7f0b03f4, which is 2131428340 in decimal. The diaryExport and
     * diaryNote tab triples (Title, TitleLayout, Underline) each take three consecutive values,
     * 0x3ed to 0x3ef and 0x3f2 to 0x3f4. Code that toggles a tab's underline must use the
     * Underline constant of the matching triple.
     */
    public static final int diaryExportTabTitle = 0x7f0b03ed;
    public static final int diaryExportTabTitleLayout = 0x7f0b03ee;
    public static final int diaryExportTabUnderline = 0x7f0b03ef;
    public static final int diaryExportsRecycleView = 0x7f0b03f0;
    public static final int diaryNoteLayout = 0x7f0b03f1;
    public static final int diaryNoteTabTitle = 0x7f0b03f2;
    public static final int diaryNoteTabTitleLayout = 0x7f0b03f3;
    public static final int diaryNoteTabUnderline = 0x7f0b03f4;

    // Resource identifier constants for document, driver, event, fuel and guidance views,
    // along with ExoPlayer and general layout ids.
    public static final int dimensions = 0x7f0b03f5;
    /**
     * The numbering carries on directly from the preceding field, with dimensions at 0x7f0b03f5
     * followed by this one at 0x7f0b03f6. There is no gap between the two halves of the class, so
     * the values remain one unbroken sequence from the first field to the last.
     */
    public static final int direct = 0x7f0b03f6;
    public static final int disableHome = 0x7f0b03f7;
    public static final int disableIntraAutoTransition = 0x7f0b03f8;
    public static final int disablePostScroll = 0x7f0b03f9;
    public static final int disableScroll = 0x7f0b03fa;
    public static final int disabledOverlay = 0x7f0b03fb;
    public static final int disabledOverlayTitle = 0x7f0b03fc;
    public static final int disabledOverlayView = 0x7f0b03fd;
    public static final int disabledBelsaTraTypeLayout = 0x7f0b03fe;
    public static final int disabledBelsaTraTypeValue = 0x7f0b03ff;
    public static final int disjoint = 0x7f0b0400;
    public static final int displayAllLabel = 0x7f0b0401;
    public static final int displayDeletedAttendancesSwitch = 0x7f0b0402;
    public static final int distance = 0x7f0b0403;
    public static final int distanceGpsValue = 0x7f0b0404;
    public static final int distanceGpsValueRequired = 0x7f0b0405;
    public static final int distanceLayout = 0x7f0b0406;
    public static final int distanceOpenrouteValueRequired = 0x7f0b0407;
    public static final int distance_guideline = 0x7f0b0408;
    public static final int distance_layout = 0x7f0b0409;
    public static final int distance_openroute_value = 0x7f0b040a;
    public static final int divider = 0x7f0b040b;
    public static final int dividerGuideline = 0x7f0b040c;
    public static final int dividerView = 0x7f0b040d;
    public static final int dividerView2 = 0x7f0b040e;
    public static final int dividerWrap = 0x7f0b040f;
    public static final int dividingLineView = 0x7f0b0410;
    /**
     * The document-prefixed ids span 0x7f0b0411 to 0x7f0b0431, a difference of 0x20 (32), so there
     * are 33 of them. They cover camelCase names and document_/documents_ underscore names.
     * documentUnit (0x41b) and documentUnitPicker (0x41c) differ by one and must not be confused
     * in lookups.
     */
    public static final int documentDetailName = 0x7f0b0411;
    public static final int documentDetailNameLayout = 0x7f0b0412;
    public static final int documentFullScreenButton = 0x7f0b0413;
    public static final int documentLayout = 0x7f0b0414;
    public static final int documentSearchOption = 0x7f0b0415;
    public static final int documentShareCopyLink = 0x7f0b0416;
    public static final int documentShareCreateNewLink = 0x7f0b0417;
    public static final int documentShareDeleteLink = 0x7f0b0418;
    public static final int documentShareLinkDetail = 0x7f0b0419;
    public static final int documentTagsPicker = 0x7f0b041a;
    public static final int documentUnit = 0x7f0b041b;
    public static final int documentUnitPicker = 0x7f0b041c;
    public static final int document_add_crop_photo_checkbox = 0x7f0b041d;
    public static final int document_add_document_layout = 0x7f0b041e;
    public static final int document_add_photo_layout = 0x7f0b041f;
    public static final int document_add_save_button = 0x7f0b0420;
    public static final int document_detail_content = 0x7f0b0421;
    public static final int document_detail_date = 0x7f0b0422;
    public static final int document_detail_delete_button = 0x7f0b0423;
    public static final int document_detail_image = 0x7f0b0424;
    public static final int document_detail_location = 0x7f0b0425;
    public static final int document_detail_location_layout = 0x7f0b0426;
    public static final int document_detail_original_date = 0x7f0b0427;
    public static final int document_detail_original_date_layout = 0x7f0b0428;
    public static final int document_detail_save_button = 0x7f0b0429;
    public static final int document_detail_size = 0x7f0b042a;
    public static final int document_detail_tags_error = 0x7f0b042b;
    public static final int document_size_layout = 0x7f0b042c;
    public static final int documentsActionFilterText = 0x7f0b042d;
    public static final int documents_action_add = 0x7f0b042e;
    public static final int documents_action_filter_button = 0x7f0b042f;
    public static final int documents_action_layout = 0x7f0b0430;
    public static final int documents_recycle_view = 0x7f0b0431;
    public static final int downloadButton = 0x7f0b0432;
    public static final int downloadButtonLayout = 0x7f0b0433;
    public static final int downloadPhotoButton = 0x7f0b0434;
    public static final int downloadProgressLayout = 0x7f0b0435;
    /**
     * The eight drag-prefixed constants, 0x7f0b0436 to 0x7f0b043d, are consecutive. A switch over
     * them needs all eight cases to handle each direction. Missing dragAnticlockwise or
     * dragClockwise would send those values to the default branch.
     */
    public static final int dragAnticlockwise = 0x7f0b0436;
    public static final int dragClockwise = 0x7f0b0437;
    public static final int dragDown = 0x7f0b0438;
    public static final int dragEnd = 0x7f0b0439;
    public static final int dragLeft = 0x7f0b043a;
    public static final int dragRight = 0x7f0b043b;
    public static final int dragStart = 0x7f0b043c;
    public static final int dragUp = 0x7f0b043d;
    public static final int drawer_item_privacy = 0x7f0b043e;
    /**
     * The driver-related ids run from driverRequiredLabel (0x7f0b043f) to driver_photo
     * (0x7f0b0446), eight values. driverValue (0x442) and driver_name (0x445) are distinct, so
     * code that fills a driver's name must target the field its layout actually uses.
     */
    public static final int driverRequiredLabel = 0x7f0b043f;
    public static final int driverSpinnerLayout = 0x7f0b0440;
    public static final int driverSwitchLayout = 0x7f0b0441;
    public static final int driverValue = 0x7f0b0442;
    public static final int driver_divider = 0x7f0b0443;
    public static final int driver_layout = 0x7f0b0444;
    public static final int driver_name = 0x7f0b0445;
    public static final int driver_photo = 0x7f0b0446;
    public static final int dropdown_menu = 0x7f0b0447;
    public static final int dummy = 0x7f0b0448;
    public static final int duration = 0x7f0b0449;
    /**
     * The duty constants fill 0x7f0b044a to 0x7f0b0451, eight values. Every field ending in
     * RequiredLabel or RequiredLabelLayout has its own id, separate from the value field it marks,
     * as with dutyDescriptionRequiredLabel at 0x44b against dutyDescriptionValue at 0x44d. Showing
     * or hiding the marker requires the label's id, not the value's.
     */
    public static final int dutyDescriptionLayout = 0x7f0b044a;
    public static final int dutyDescriptionRequiredLabel = 0x7f0b044b;
    public static final int dutyDescriptionRequiredLabelLayout = 0x7f0b044c;
    public static final int dutyDescriptionValue = 0x7f0b044d;
    public static final int dutyDescriptionValueLayout = 0x7f0b044e;
    public static final int dutyShiftLayout = 0x7f0b044f;
    public static final int dutyShiftSpinner = 0x7f0b0450;
    public static final int dutyShiftSpinnerLayout = 0x7f0b0451;
    public static final int dynamic = 0x7f0b0452;
    public static final int easeIn = 0x7f0b0453;
    public static final int easeInOut = 0x7f0b0454;
    public static final int easeOut = 0x7f0b0455;
    public static final int east = 0x7f0b0456;
    public static final int editButton = 0x7f0b0457;
    public static final int editEndLocationButton = 0x7f0b0458;
    public static final int editItemIcon = 0x7f0b0459;
    public static final int editSelectedItemsButton = 0x7f0b045a;
    public static final int editStartLocationButton = 0x7f0b045b;
    public static final int editTimeNumberPicker = 0x7f0b045c;
    public static final int edit_query = 0x7f0b045d;
    public static final int editedByTitle = 0x7f0b045e;
    public static final int elastic = 0x7f0b045f;
    public static final int emailEditText = 0x7f0b0460;
    public static final int emailEditTextLayout = 0x7f0b0461;
    public static final int emailInputLayout = 0x7f0b0462;
    public static final int emptyTripTypesLayout = 0x7f0b0463;
    public static final int emptyTripTypesValue = 0x7f0b0464;
    /**
     * The end-prefixed constants run from end (0x7f0b0465) to end_padder (0x7f0b0471), thirteen
     * values. endLocationValue (0x46b) and end_date_time_value (0x46d) are two ids apart.
     * end_gps_info_1 and end_gps_info_2 are adjacent at 0x46e and 0x46f.
     */
    public static final int end = 0x7f0b0465;
    public static final int endDateTimeValueRequired = 0x7f0b0466;
    public static final int endDivider = 0x7f0b0467;
    public static final int endGuideline = 0x7f0b0468;
    public static final int endLocationInputClearButton = 0x7f0b0469;
    public static final int endLocationSelectorArrow = 0x7f0b046a;
    public static final int endLocationValue = 0x7f0b046b;
    public static final int endToStart = 0x7f0b046c;
    public static final int end_date_time_value = 0x7f0b046d;
    public static final int end_gps_info_1 = 0x7f0b046e;
    public static final int end_gps_info_2 = 0x7f0b046f;
    public static final int end_gps_info_layout = 0x7f0b0470;
    public static final int end_padder = 0x7f0b0471;
    public static final int enterAlways = 0x7f0b0472;
    public static final int enterAlwaysCollapsed = 0x7f0b0473;
    public static final int error_frame = 0x7f0b0474;
    /**
     * The event-prefixed ids span 0x7f0b0475 to 0x7f0b048b, a difference of 0x16, giving 23
     * constants. Screenshot and video controls come in parallel sets, for example
     * eventScreenshotNextButton (0x479) and eventVideoNextButton (0x47d). Those are four apart, so
     * wiring the video arrows with the screenshot constants would compile but would handle the
     * wrong buttons.
     */
    public static final int eventCountNotificationsBadge = 0x7f0b0475;
    public static final int eventLayout = 0x7f0b0476;
    public static final int eventMessage = 0x7f0b0477;
    public static final int eventScreenshotMaterialSpinner = 0x7f0b0478;
    public static final int eventScreenshotNextButton = 0x7f0b0479;
    public static final int eventScreenshotPreviousButton = 0x7f0b047a;
    public static final int eventScreenshotSpinnerLayout = 0x7f0b047b;
    public static final int eventVideoMaterialSpinner = 0x7f0b047c;
    public static final int eventVideoNextButton = 0x7f0b047d;
    public static final int eventVideoPhotoDivider = 0x7f0b047e;
    public static final int eventVideoPreviousButton = 0x7f0b047f;
    public static final int eventVideoSpinnerLayout = 0x7f0b0480;
    public static final int eventViewLayout = 0x7f0b0481;
    public static final int event_comment_dialog = 0x7f0b0482;
    public static final int event_nav_host = 0x7f0b0483;
    public static final int eventsContent = 0x7f0b0484;
    public static final int eventsCountBadge = 0x7f0b0485;
    public static final int eventsCountLayout = 0x7f0b0486;
    public static final int eventsRecyclerView = 0x7f0b0487;
    public static final int eventsScrollView = 0x7f0b0488;
    public static final int eventsTitle = 0x7f0b0489;
    public static final int eventsToolbar = 0x7f0b048a;
    public static final int eventsWorkplaceToolbar = 0x7f0b048b;
    public static final int exitUntilCollapsed = 0x7f0b048c;
    /**
     * The exo_ constants run from exo_ad_overlay, 0x7f0b048d (2131428493), to exo_vr, 0x7f0b04bb
     * (2131428539). The difference is 46, so there are 47 consecutive ids. exo_play, exo_pause and
     * exo_play_pause are three separate values (0x4a8, 0x4a7, 0x4a9), and a handler for the
     * combined button must use exo_play_pause.
     */
    public static final int exo_ad_overlay = 0x7f0b048d;
    public static final int exo_artwork = 0x7f0b048e;
    public static final int exo_basic_controls = 0x7f0b048f;
    public static final int exo_bottom_bar = 0x7f0b0490;
    public static final int exo_buffering = 0x7f0b0491;
    public static final int exo_center_view = 0x7f0b0492;
    public static final int exo_center_view_background = 0x7f0b0493;
    public static final int exo_check = 0x7f0b0494;
    public static final int exo_content_frame = 0x7f0b0495;
    public static final int exo_controller = 0x7f0b0496;
    public static final int exo_controller_placeholder = 0x7f0b0497;
    public static final int exo_duration = 0x7f0b0498;
    public static final int exo_embedded_transport_controls = 0x7f0b0499;
    public static final int exo_error_message = 0x7f0b049a;
    public static final int exo_extra_controls = 0x7f0b049b;
    public static final int exo_extra_controls_scroll_view = 0x7f0b049c;
    public static final int exo_ffwd = 0x7f0b049d;
    public static final int exo_ffwd_with_amount = 0x7f0b049e;
    public static final int exo_fullscreen = 0x7f0b049f;
    public static final int exo_icon = 0x7f0b04a0;
    public static final int exo_main_text = 0x7f0b04a1;
    public static final int exo_minimal_controls = 0x7f0b04a2;
    public static final int exo_next = 0x7f0b04a3;
    public static final int exo_overflow_hide = 0x7f0b04a4;
    public static final int exo_overflow_show = 0x7f0b04a5;
    public static final int exo_overlay = 0x7f0b04a6;
    public static final int exo_pause = 0x7f0b04a7;
    public static final int exo_play = 0x7f0b04a8;
    public static final int exo_play_pause = 0x7f0b04a9;
    public static final int exo_position = 0x7f0b04aa;
    public static final int exo_prev = 0x7f0b04ab;
    public static final int exo_progress = 0x7f0b04ac;
    public static final int exo_progress_placeholder = 0x7f0b04ad;
    public static final int exo_repeat_toggle = 0x7f0b04ae;
    public static final int exo_rew = 0x7f0b04af;
    public static final int exo_rew_with_amount = 0x7f0b04b0;
    public static final int exo_settings = 0x7f0b04b1;
    public static final int exo_settings_listview = 0x7f0b04b2;
    public static final int exo_shuffle = 0x7f0b04b3;
    public static final int exo_shutter = 0x7f0b04b4;
    public static final int exo_sub_text = 0x7f0b04b5;
    public static final int exo_subtitle = 0x7f0b04b6;
    public static final int exo_subtitles = 0x7f0b04b7;
    public static final int exo_text = 0x7f0b04b8;
    public static final int exo_time = 0x7f0b04b9;
    public static final int exo_track_selection_view = 0x7f0b04ba;
    public static final int exo_vr = 0x7f0b04bb;
    /**
     * expandIcon (0x7f0b04bc) and expand_icon (0x7f0b04c0) are four apart, and expandLayout,
     * expandMeteodataArrow and expand_activities_button sit in between. A click check that
     * compares against one of these names will not fire for a view that carries another.
     */
    public static final int expandIcon = 0x7f0b04bc;
    public static final int expandLayout = 0x7f0b04bd;
    public static final int expandMeteodataArrow = 0x7f0b04be;
    public static final int expand_activities_button = 0x7f0b04bf;
    public static final int expand_icon = 0x7f0b04c0;
    public static final int expanded_menu = 0x7f0b04c1;
    public static final int expensesRecyclerView = 0x7f0b04c2;
    /**
     * The export ids run from 0x7f0b04c3 to 0x7f0b04ca. exportHourToNumberPicker (0x4c3) and
     * exportMinuteToNumberPicker (0x4c6) are separate pickers three values apart. Code that reads
     * a time from them must read both, since no single id covers hours and minutes together.
     */
    public static final int exportHourToNumberPicker = 0x7f0b04c3;
    public static final int exportHoursLayout = 0x7f0b04c4;
    public static final int exportLayout = 0x7f0b04c5;
    public static final int exportMinuteToNumberPicker = 0x7f0b04c6;
    public static final int exportTimeRange = 0x7f0b04c7;
    public static final int export_hours_title = 0x7f0b04c8;
    public static final int exportedByTitle = 0x7f0b04c9;
    public static final int exportedStateImg = 0x7f0b04ca;
    public static final int externalPersonsValue = 0x7f0b04cb;
    public static final int extra = 0x7f0b04cc;
    public static final int extraFieldsLayout = 0x7f0b04cd;
    public static final int extraInfo = 0x7f0b04ce;
    public static final int extraInfoValue = 0x7f0b04cf;
    public static final int extraMeal1OptionsLayout = 0x7f0b04d0;
    public static final int extraMeal1OptionsView = 0x7f0b04d1;
    public static final int extraMeal2OptionsLayout = 0x7f0b04d2;
    public static final int extraMeal2OptionsView = 0x7f0b04d3;
    public static final int extraOptionsView = 0x7f0b04d4;
    public static final int extra_badge = 0x7f0b04d5;
    public static final int fab = 0x7f0b04d6;
    public static final int fade = 0x7f0b04d7;
    public static final int fade_out_edge = 0x7f0b04d8;
    public static final int fastadapter_item = 0x7f0b04d9;
    public static final int fastadapter_item_adapter = 0x7f0b04da;
    public static final int favoriteWorkplaceSwitch = 0x7f0b04db;
    public static final int favoriteWorkplaceText = 0x7f0b04dc;
    public static final int files_to_upload_recycle_view = 0x7f0b04dd;
    public static final int fill = 0x7f0b04de;
    public static final int fill_horizontal = 0x7f0b04df;
    public static final int fill_parent = 0x7f0b04e0;
    public static final int fill_vertical = 0x7f0b04e1;
    public static final int filled = 0x7f0b04e2;
    public static final int filterOperatorOption = 0x7f0b04e3;
    public static final int filterOperatorSpinner = 0x7f0b04e4;
    public static final int filterOperatorSpinnerLayout = 0x7f0b04e5;
    public static final int filterOperatorTitle = 0x7f0b04e6;
    public static final int filter_documents_button = 0x7f0b04e7;
    public static final int fireAlarmStatusRecyclerView = 0x7f0b04e8;
    /**
     * The first-prefixed ids span 0x7f0b04e9 to 0x7f0b0502, a difference of 0x19, giving 26
     * constants. The firstFuel names each hold a separate value, from firstFuelAmount (0x4ef)
     * through firstFuelPriceRequiredLabelLayout (0x4fa). An amount field and its price field
     * therefore need distinct lookups.
     */
    public static final int firstArrowImage = 0x7f0b04e9;
    public static final int firstBooleanOrText = 0x7f0b04ea;
    public static final int firstBooleanTypeLayout = 0x7f0b04eb;
    public static final int firstBooleanTypeName = 0x7f0b04ec;
    public static final int firstBooleanTypeSwitch = 0x7f0b04ed;
    public static final int firstChipGroup = 0x7f0b04ee;
    public static final int firstFuelAmount = 0x7f0b04ef;
    public static final int firstFuelAmountLayout = 0x7f0b04f0;
    public static final int firstFuelAmountPriceLayout = 0x7f0b04f1;
    public static final int firstFuelAmountRequiredLabel = 0x7f0b04f2;
    public static final int firstFuelAmountRequiredLabelLayout = 0x7f0b04f3;
    public static final int firstFuelCurrencySpinner = 0x7f0b04f4;
    public static final int firstFuelCurrencySpinnerLayout = 0x7f0b04f5;
    public static final int firstFuelFullTankSwitch = 0x7f0b04f6;
    public static final int firstFuelLitrText = 0x7f0b04f7;
    public static final int firstFuelPrice = 0x7f0b04f8;
    public static final int firstFuelPriceRequiredLabel = 0x7f0b04f9;
    public static final int firstFuelPriceRequiredLabelLayout = 0x7f0b04fa;
    public static final int firstHint = 0x7f0b04fb;
    public static final int firstMultipleSelectionLayout = 0x7f0b04fc;
    public static final int firstNameParameter = 0x7f0b04fd;
    public static final int firstSelectionLayout = 0x7f0b04fe;
    public static final int firstTrashBinImage = 0x7f0b04ff;
    public static final int firstTypeFuelLayout = 0x7f0b0500;
    public static final int firstTypeFuelSpinner = 0x7f0b0501;
    public static final int firstTypeFuelSpinnerLayout = 0x7f0b0502;
    public static final int fit = 0x7f0b0503;
    public static final int fitToContents = 0x7f0b0504;
    public static final int fixed = 0x7f0b0505;
    public static final int fixed_height = 0x7f0b0506;
    public static final int fixed_width = 0x7f0b0507;
    public static final int flClickShield = 0x7f0b0508;
    public static final int flIconContainer = 0x7f0b0509;
    public static final int flRightIconContainer = 0x7f0b050a;
    public static final int flex_end = 0x7f0b050b;
    public static final int flex_start = 0x7f0b050c;
    public static final int flip = 0x7f0b050d;
    public static final int floating = 0x7f0b050e;
    public static final int floating_extendable_button_item_button = 0x7f0b050f;
    public static final int floating_extendable_button_item_text = 0x7f0b0510;
    public static final int forAllWorkplaces = 0x7f0b0511;
    public static final int forAllWorkplacesLayout = 0x7f0b0512;
    public static final int forAllWorkplacesSwitch = 0x7f0b0513;
    public static final int forApprovalItemLayout = 0x7f0b0514;
    public static final int forApprovalItemText = 0x7f0b0515;
    public static final int forApprovalItemValue = 0x7f0b0516;
    public static final int forecastNoDataLabel = 0x7f0b0517;
    public static final int forecastRecyclerView = 0x7f0b0518;
    public static final int forecastTitle = 0x7f0b0519;
    public static final int foreground_container = 0x7f0b051a;
    public static final int forever = 0x7f0b051b;
    public static final int forgottenPasswordButton = 0x7f0b051c;
    public static final int fragment_container_view_tag = 0x7f0b051d;
    public static final int frameLayout1 = 0x7f0b051e;
    public static final int fridayCheckBox = 0x7f0b051f;
    public static final int fromText = 0x7f0b0520;
    public static final int fromValueText = 0x7f0b0521;
    public static final int frost = 0x7f0b0522;
    /**
     * The fuel ids that follow, from fuelLayout (0x7f0b0523) to fuel_type_layout (0x7f0b052c),
     * fill ten consecutive values. fuelName (0x524) and fuel_type (0x529) are distinct, so setting
     * one view's text never changes the other.
     */
    public static final int fuelLayout = 0x7f0b0523;
    public static final int fuelName = 0x7f0b0524;
    public static final int fuelStateLabel = 0x7f0b0525;
    public static final int fuelStation = 0x7f0b0526;
    public static final int fuelStationWarningAlert = 0x7f0b0527;
    public static final int jalviNixRecyclerView = 0x7f0b0528;
    public static final int fuel_type = 0x7f0b0529;
    public static final int fuel_type_icon = 0x7f0b052a;
    public static final int fuel_type_label = 0x7f0b052b;
    public static final int fuel_type_layout = 0x7f0b052c;
    public static final int fullHistoryRecyclerAdapter = 0x7f0b052d;
    public static final int fullNameLayout = 0x7f0b052e;
    public static final int fullNameText = 0x7f0b052f;
    public static final int fullname = 0x7f0b0530;
    public static final int gateSettingsButton = 0x7f0b0531;
    public static final int gateTypesSpinner = 0x7f0b0532;
    public static final int ghost_view = 0x7f0b0533;
    public static final int ghost_view_holder = 0x7f0b0534;
    /**
     * glide_custom_view_target_tag, at 0x7f0b0535, is an int like every other field here. Its top
     * byte, 0x7f, satisfies the key rule of View.setTag(int, Object). A tag stored under this key
     * stays apart from one stored under iconics_tag_id (0x590) or calligraphy_tag_id (0x2d7),
     * because the three values differ.
     */
    public static final int glide_custom_view_target_tag = 0x7f0b0535;
    public static final int gone = 0x7f0b0536;
    public static final int graph = 0x7f0b0537;
    public static final int graph_wrap = 0x7f0b0538;
    public static final int grid_frame = 0x7f0b0539;
    public static final int groupNameLayout = 0x7f0b053a;
    public static final int groupNameValue = 0x7f0b053b;
    public static final int group_divider = 0x7f0b053c;
    public static final int group_label = 0x7f0b053d;
    public static final int groupedDocumentsRecycleView = 0x7f0b053e;
    public static final int grouping = 0x7f0b053f;
    public static final int groups = 0x7f0b0540;
    public static final int guardStatusIcon = 0x7f0b0541;
    public static final int guardStatusRecyclerItem = 0x7f0b0542;
    public static final int guardStatusRecyclerView = 0x7f0b0543;
    public static final int guardStatusValue = 0x7f0b0544;
    public static final int guardedImageIcon = 0x7f0b0545;
    /**
     * guidance_ names (0x7f0b0546 to 0x54a, five values), guidedactions_ names (0x54b to 0x55b,
     * seventeen values) and guidedstep_ names (0x55c to 0x55e, three values) run back to back. The
     * names ending in 2, such as guidedactions_list2 at 0x555, are separate ids from their
     * unsuffixed partners and are never aliases of them.
     */
    public static final int guidance_breadcrumb = 0x7f0b0546;
    public static final int guidance_container = 0x7f0b0547;
    public static final int guidance_description = 0x7f0b0548;
    public static final int guidance_icon = 0x7f0b0549;
    public static final int guidance_title = 0x7f0b054a;
    public static final int guidedactions_activator_item = 0x7f0b054b;
    public static final int guidedactions_content = 0x7f0b054c;
    public static final int guidedactions_content2 = 0x7f0b054d;
    public static final int guidedactions_item_checkmark = 0x7f0b054e;
    public static final int guidedactions_item_chevron = 0x7f0b054f;
    public static final int guidedactions_item_content = 0x7f0b0550;
    public static final int guidedactions_item_description = 0x7f0b0551;
    public static final int guidedactions_item_icon = 0x7f0b0552;
    public static final int guidedactions_item_title = 0x7f0b0553;
    public static final int guidedactions_list = 0x7f0b0554;
    public static final int guidedactions_list2 = 0x7f0b0555;
    public static final int guidedactions_list_background = 0x7f0b0556;
    public static final int guidedactions_list_background2 = 0x7f0b0557;
    public static final int guidedactions_root = 0x7f0b0558;
    public static final int guidedactions_root2 = 0x7f0b0559;
    public static final int guidedactions_sub_list = 0x7f0b055a;
    public static final int guidedactions_sub_list_background = 0x7f0b055b;
    public static final int guidedstep_background = 0x7f0b055c;
    public static final int guidedstep_background_view_root = 0x7f0b055d;
    public static final int guidedstep_root = 0x7f0b055e;
    /**
     * The guideline constants run from guideline (0x7f0b055f) to guidelinebottom2 (0x7f0b0568),
     * ten values. The numbered names are not an arithmetic series of their suffixes: guideline5 is
     * 0x563, directly after guideline3 at 0x562. Code must therefore never compute a guideline id
     * from its number.
     */
    public static final int guideline = 0x7f0b055f;
    public static final int guideline1 = 0x7f0b0560;
    public static final int guideline2 = 0x7f0b0561;
    public static final int guideline3 = 0x7f0b0562;
    public static final int guideline5 = 0x7f0b0563;
    public static final int guideline6 = 0x7f0b0564;
    public static final int guideline_end = 0x7f0b0565;
    public static final int guideline_start = 0x7f0b0566;
    public static final int guidelinebottom1 = 0x7f0b0567;
    public static final int guidelinebottom2 = 0x7f0b0568;
    public static final int hasMediaButton = 0x7f0b0569;
    /**
     * The header-prefixed ids cover 0x7f0b056a to 0x7f0b0575, twelve values. headerTitle (0x572)
     * and header_title (0x575) are three apart, and headerTitleText (0x574) differs again. A text
     * update must target the exact constant the view carries.
     */
    public static final int header = 0x7f0b056a;
    public static final int headerInfoDivider = 0x7f0b056b;
    public static final int headerInfoLayout = 0x7f0b056c;
    public static final int headerInfoLeftWidget = 0x7f0b056d;
    public static final int headerLayout = 0x7f0b056e;
    public static final int headerRightTexts = 0x7f0b056f;
    public static final int headerRootLayout = 0x7f0b0570;
    public static final int headerText = 0x7f0b0571;
    public static final int headerTitle = 0x7f0b0572;
    public static final int headerTitleLayout = 0x7f0b0573;
    public static final int headerTitleText = 0x7f0b0574;
    public static final int header_title = 0x7f0b0575;
    public static final int helpText = 0x7f0b0576;
    public static final int helpTextLayout = 0x7f0b0577;
    public static final int hide_in_inspector_tag = 0x7f0b0578;
    public static final int hideable = 0x7f0b0579;
    public static final int hintLayout = 0x7f0b057a;
    public static final int historyRecyclerView = 0x7f0b057b;
    public static final int home = 0x7f0b057c;
    public static final int homeAsUp = 0x7f0b057d;
    public static final int honorRequest = 0x7f0b057e;
    public static final int horizontal = 0x7f0b057f;
    public static final int horizontal_only = 0x7f0b0580;
    /**
     * hourFromNumberPicker (0x7f0b0581), hourNumberPicker (0x582) and hourToNumberPicker (0x583)
     * are three adjacent, distinct ids. A range picker needs the From and To constants, while the
     * plain hourNumberPicker is a third, separate lookup.
     */
    public static final int hourFromNumberPicker = 0x7f0b0581;
    public static final int hourNumberPicker = 0x7f0b0582;
    public static final int hourToNumberPicker = 0x7f0b0583;
    public static final int hourlyRainfallLabel = 0x7f0b0584;
    public static final int hourlyRainfallValue = 0x7f0b0585;
    public static final int hours = 0x7f0b0586;
    public static final int hoursLayout = 0x7f0b0587;
    public static final int hoursValueLayout = 0x7f0b0588;
    public static final int hours_title = 0x7f0b0589;
    public static final int hovercard_panel = 0x7f0b058a;
    public static final int icon = 0x7f0b058b;
    public static final int iconImage = 0x7f0b058c;
    public static final int icon_frame = 0x7f0b058d;
    public static final int icon_group = 0x7f0b058e;
    public static final int icon_only = 0x7f0b058f;
    public static final int iconics_tag_id = 0x7f0b0590;
    public static final int idValue = 0x7f0b0591;
    public static final int idValueMainMeal = 0x7f0b0592;
    public static final int identifier = 0x7f0b0593;
    public static final int identifierRequiredLabel = 0x7f0b0594;
    public static final int ifRoom = 0x7f0b0595;
    public static final int ignore = 0x7f0b0596;
    public static final int ignoreRequest = 0x7f0b0597;
    /**
     * The image-prefixed run closes the class, from image (0x7f0b0598) to image_view_crop,
     * 0x7f0b05a3 (2131428771). That is twelve values and the highest number declared here.
     * imageView (0x59f) and imageView3 (0x5a0) are adjacent but unrelated ints, so swapping them
     * in a lookup returns a different view or none.
     */
    public static final int image = 0x7f0b0598;
    public static final int imageAlert = 0x7f0b0599;
    public static final int imageAllConstructions = 0x7f0b059a;
    public static final int imageButton = 0x7f0b059b;
    public static final int imageImage = 0x7f0b059c;
    public static final int imageLayout = 0x7f0b059d;
    public static final int imageProgress = 0x7f0b059e;
    public static final int imageView = 0x7f0b059f;
    public static final int imageView3 = 0x7f0b05a0;
    public static final int image_preview = 0x7f0b05a1;
    public static final int image_spinner = 0x7f0b05a2;
    public static final int image_view_crop = 0x7f0b05a3;
}
