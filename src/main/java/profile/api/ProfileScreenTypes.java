/*
 * Ten profile detail screen types in a fixed order from OVERVIEW to LOGOUT, built once when the
 * class loads.
 */
package profile.api;

import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProfileScreenTypes {

    /**
     * A single static instance, so every caller sees the same list.
     */
    public static final List<ProfileDetailScreenType> screens = CollectionsKt.listOf(new ProfileDetailScreenType[]{
        ProfileDetailScreenType.OVERVIEW, ProfileDetailScreenType.ATTENDANCE,
        ProfileDetailScreenType.PLANNED_ABSENCES, ProfileDetailScreenType.MY_TRIPS, ProfileDetailScreenType.OHS, ProfileDetailScreenType.TOOLS,
        ProfileDetailScreenType.CONTACTS, ProfileDetailScreenType.QR, ProfileDetailScreenType.FOOD, ProfileDetailScreenType.LOGOUT
    });
}
