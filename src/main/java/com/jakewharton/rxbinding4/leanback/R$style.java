/*
 * Holds int constants that name style resources for the leanback binding package: one public
 * static final field per style, with no methods and no other state. Code picks a style by naming a
 * field here, and the int it reads can be passed to Android APIs that take a style resource ID.
 * Every value shares the upper half 0x7f15 and differs only in the low 16 bits. The fields fall
 * under three name prefixes, TextAppearance, Theme and Widget. They are listed by name rather than
 * by value, so neighbouring lines do not always hold neighbouring numbers.
 */
package com.jakewharton.rxbinding4.leanback;

/**
 * Every member is a static constant, so callers read the values through the class name and never
 * need an instance. Each field is a constant variable in the Java sense, so code that reads one
 * gets the int copied into it at compile time, and a changed value here only reaches that code
 * once it is rebuilt. Android turns the dots in a style's name into underscores for these field
 * names.
 */
public final class R$style {
  /**
   * The ten TextAppearance_Compat_Notification entries take the consecutive values 0x7f150202
   * through 0x7f15020b, in the same order as the lines.
   */
  public static final int TextAppearance_Compat_Notification = 0x7f150202;
  public static final int TextAppearance_Compat_Notification_Info = 0x7f150203;
  public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f150204;
  public static final int TextAppearance_Compat_Notification_Line2 = 0x7f150205;
  public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f150206;
  public static final int TextAppearance_Compat_Notification_Media = 0x7f150207;
  public static final int TextAppearance_Compat_Notification_Time = 0x7f150208;
  public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f150209;
  public static final int TextAppearance_Compat_Notification_Title = 0x7f15020a;
  public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f15020b;
  /**
   * The jump from 0x7f15020b to 0x7f150217 leaves low values that no field in this class uses.
   */
  public static final int TextAppearance_Leanback = 0x7f150217;
  /**
   * Sorting by name puts this Base entry right after its parent, but its value 0x7f15022e is one
   * past TextAppearance_Leanback_Title at 0x7f15022d. Source order and numeric order differ here,
   * so never infer a field's value from the line next to it.
   */
  public static final int TextAppearance_LeanbackBase = 0x7f15022e;
  public static final int TextAppearance_Leanback_DetailsActionButton = 0x7f150218;
  public static final int TextAppearance_Leanback_DetailsDescriptionBody = 0x7f150219;
  public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 0x7f15021a;
  public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 0x7f15021b;
  public static final int TextAppearance_Leanback_ErrorMessage = 0x7f15021c;
  public static final int TextAppearance_Leanback_Header = 0x7f15021d;
  public static final int TextAppearance_Leanback_Header_Section = 0x7f15021e;
  public static final int TextAppearance_Leanback_ImageCardView = 0x7f15021f;
  public static final int TextAppearance_Leanback_ImageCardView_Content = 0x7f150220;
  public static final int TextAppearance_Leanback_ImageCardView_Title = 0x7f150221;
  public static final int TextAppearance_Leanback_PlaybackControlLabel = 0x7f150222;
  public static final int TextAppearance_Leanback_PlaybackControlsTime = 0x7f150223;
  public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 0x7f150224;
  public static final int TextAppearance_Leanback_PlaybackMediaItemName = 0x7f150225;
  public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 0x7f150226;
  public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 0x7f150227;
  public static final int TextAppearance_Leanback_Row_Header = 0x7f150228;
  public static final int TextAppearance_Leanback_Row_Header_Description = 0x7f150229;
  public static final int TextAppearance_Leanback_Row_HoverCardDescription = 0x7f15022a;
  public static final int TextAppearance_Leanback_Row_HoverCardTitle = 0x7f15022b;
  public static final int TextAppearance_Leanback_SearchTextEdit = 0x7f15022c;
  public static final int TextAppearance_Leanback_Title = 0x7f15022d;
  /**
   * The theme entries repeat that pattern: Theme_LeanbackBase is 0x7f15026a, one past
   * Theme_Leanback_VerticalGrid at 0x7f150269, although it is written second.
   */
  public static final int Theme_Leanback = 0x7f150260;
  public static final int Theme_LeanbackBase = 0x7f15026a;
  public static final int Theme_Leanback_Browse = 0x7f150261;
  public static final int Theme_Leanback_Details = 0x7f150262;
  public static final int Theme_Leanback_Details_NoSharedElementTransition = 0x7f150263;
  public static final int Theme_Leanback_GuidedStep = 0x7f150264;
  /**
   * Theme_Leanback_GuidedStepBase is 0x7f150267, numerically after the two Half entries at
   * 0x7f150265 and 0x7f150266, which are written below it.
   */
  public static final int Theme_Leanback_GuidedStepBase = 0x7f150267;
  public static final int Theme_Leanback_GuidedStep_Half = 0x7f150265;
  public static final int Theme_Leanback_GuidedStep_HalfBase = 0x7f150266;
  public static final int Theme_Leanback_Onboarding = 0x7f150268;
  public static final int Theme_Leanback_VerticalGrid = 0x7f150269;
  /**
   * The two Widget_Compat entries are consecutive at 0x7f15031b and 0x7f15031c. The numbering then
   * resumes at 0x7f150328 for Widget_Leanback.
   */
  public static final int Widget_Compat_NotificationActionContainer = 0x7f15031b;
  public static final int Widget_Compat_NotificationActionText = 0x7f15031c;
  public static final int Widget_Leanback = 0x7f150328;
  /**
   * Like the other Base entries, Widget_LeanbackBase takes the highest value of its run,
   * 0x7f150373, one past Widget_Leanback_TitleView at 0x7f150372.
   */
  public static final int Widget_LeanbackBase = 0x7f150373;
  public static final int Widget_Leanback_BaseCardViewStyle = 0x7f150329;
  public static final int Widget_Leanback_DetailsActionButtonStyle = 0x7f15032a;
  public static final int Widget_Leanback_DetailsActionButtonStyleBase = 0x7f15032b;
  public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 0x7f15032c;
  public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 0x7f15032d;
  public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 0x7f15032e;
  public static final int Widget_Leanback_ErrorMessageStyle = 0x7f15032f;
  public static final int Widget_Leanback_GridItems = 0x7f150330;
  public static final int Widget_Leanback_GridItems_VerticalGridView = 0x7f150331;
  public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 0x7f150332;
  public static final int Widget_Leanback_GuidanceContainerStyle = 0x7f150333;
  public static final int Widget_Leanback_GuidanceDescriptionStyle = 0x7f150334;
  public static final int Widget_Leanback_GuidanceIconStyle = 0x7f150335;
  public static final int Widget_Leanback_GuidanceTitleStyle = 0x7f150336;
  public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 0x7f150337;
  public static final int Widget_Leanback_GuidedActionItemChevronStyle = 0x7f150338;
  public static final int Widget_Leanback_GuidedActionItemContainerStyle = 0x7f150339;
  public static final int Widget_Leanback_GuidedActionItemContentStyle = 0x7f15033a;
  public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 0x7f15033b;
  public static final int Widget_Leanback_GuidedActionItemIconStyle = 0x7f15033c;
  public static final int Widget_Leanback_GuidedActionItemTitleStyle = 0x7f15033d;
  public static final int Widget_Leanback_GuidedActionsContainerStyle = 0x7f15033e;
  public static final int Widget_Leanback_GuidedActionsListStyle = 0x7f15033f;
  public static final int Widget_Leanback_GuidedActionsSelectorStyle = 0x7f150340;
  public static final int Widget_Leanback_GuidedButtonActionsListStyle = 0x7f150341;
  public static final int Widget_Leanback_GuidedSubActionsListStyle = 0x7f150342;
  public static final int Widget_Leanback_Header = 0x7f150343;
  public static final int Widget_Leanback_Header_Section = 0x7f150344;
  public static final int Widget_Leanback_Headers = 0x7f150345;
  public static final int Widget_Leanback_Headers_VerticalGridView = 0x7f150346;
  public static final int Widget_Leanback_ImageCardView = 0x7f150347;
  /**
   * Widget_Leanback_ImageCardViewStyle is 0x7f15034d. That places it numerically after its five
   * ImageCardView_ sub-entries, 0x7f150348 through 0x7f15034c, although it is written before them.
   */
  public static final int Widget_Leanback_ImageCardViewStyle = 0x7f15034d;
  public static final int Widget_Leanback_ImageCardView_BadgeStyle = 0x7f150348;
  public static final int Widget_Leanback_ImageCardView_ContentStyle = 0x7f150349;
  public static final int Widget_Leanback_ImageCardView_ImageStyle = 0x7f15034a;
  public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 0x7f15034b;
  public static final int Widget_Leanback_ImageCardView_TitleStyle = 0x7f15034c;
  public static final int Widget_Leanback_OnboardingDescriptionStyle = 0x7f15034e;
  public static final int Widget_Leanback_OnboardingHeaderStyle = 0x7f15034f;
  public static final int Widget_Leanback_OnboardingLogoStyle = 0x7f150350;
  public static final int Widget_Leanback_OnboardingMainIconStyle = 0x7f150351;
  public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 0x7f150352;
  public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 0x7f150353;
  public static final int Widget_Leanback_OnboardingStartButtonStyle = 0x7f150354;
  public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 0x7f150355;
  public static final int Widget_Leanback_OnboardingTitleStyle = 0x7f150356;
  public static final int Widget_Leanback_PlaybackControlLabelStyle = 0x7f150357;
  public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 0x7f150358;
  public static final int Widget_Leanback_PlaybackControlsButtonStyle = 0x7f150359;
  public static final int Widget_Leanback_PlaybackControlsTimeStyle = 0x7f15035a;
  public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 0x7f15035b;
  public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 0x7f15035c;
  public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 0x7f15035d;
  public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 0x7f15035e;
  public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 0x7f15035f;
  public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 0x7f150360;
  public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 0x7f150361;
  public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 0x7f150362;
  public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 0x7f150363;
  public static final int Widget_Leanback_PlaybackRow = 0x7f150364;
  public static final int Widget_Leanback_Row = 0x7f150365;
  public static final int Widget_Leanback_Row_Header = 0x7f150366;
  /**
   * Widget_Leanback_Row_HeaderDock at 0x7f150368 and Widget_Leanback_Row_Header_Description at
   * 0x7f150367 are written in the reverse of their numeric order.
   */
  public static final int Widget_Leanback_Row_HeaderDock = 0x7f150368;
  public static final int Widget_Leanback_Row_Header_Description = 0x7f150367;
  public static final int Widget_Leanback_Row_HorizontalGridView = 0x7f150369;
  public static final int Widget_Leanback_Row_HoverCardDescription = 0x7f15036a;
  public static final int Widget_Leanback_Row_HoverCardTitle = 0x7f15036b;
  public static final int Widget_Leanback_Rows = 0x7f15036c;
  public static final int Widget_Leanback_Rows_VerticalGridView = 0x7f15036d;
  public static final int Widget_Leanback_SearchOrbViewStyle = 0x7f15036e;
  public static final int Widget_Leanback_Title = 0x7f15036f;
  /**
   * Widget_Leanback_TitleView is 0x7f150372, after Title_Icon at 0x7f150370 and Title_Text at
   * 0x7f150371, which follow it in the text.
   */
  public static final int Widget_Leanback_TitleView = 0x7f150372;
  public static final int Widget_Leanback_Title_Icon = 0x7f150370;
  public static final int Widget_Leanback_Title_Text = 0x7f150371;
  /**
   * Widget_Support_CoordinatorLayout at 0x7f1503ef stands well apart from the Leanback widget run,
   * which ends at 0x7f150373. Refer to it by field name, not by an offset from any other ID here.
   */
  public static final int Widget_Support_CoordinatorLayout = 0x7f1503ef;
}
