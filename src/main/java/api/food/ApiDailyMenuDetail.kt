/*
 * Holds the Gson-mapped shape of a daily menu detail response and turns it into the app's
 * `DailyMenuDetail` model. `toDailyMenuDetail` walks the tree top-down: groups call `toGroup`,
 * groups call `toMeal` on each meal, and meals convert their default and extra options, while
 * orders call `toDailyMenuOrder`. The caller's `CurrencyUnit` is handed down to every priced
 * level. Nullable wire fields become empty strings or 0.0 on the way, so the model gets non-null
 * text and prices. Each class writes its own `equals`, `hashCode` and `toString` over its raw
 * serialized fields, which compare the wire values as received, nulls included.
 */
package api.food

import android.net.Uri
import com.lorsano.app.services.food.model.DailyMenuDetail
import com.lorsano.app.services.food.model.DailyMenuOrder
import com.google.gson.annotations.SerializedName
import java.util.Objects
import java.util.UUID
import org.joda.money.CurrencyUnit

/**
 * Root of the response. Gson fills its private fields by reflection, and the initializers are the
 * values used when a key is absent. The class exposes no getters, so `toDailyMenuDetail` is the
 * only way to read the data out.
 */
class ApiDailyMenuDetail {
    @SerializedName("id")
    private val id: String = ""

    @SerializedName("menu_id")
    private val menuId: String = ""

    @SerializedName("restaurant_id")
    private val restaurantId: String = ""

    @SerializedName("groups")
    private val menuGroups: List<ApiGroup> = emptyList()

    @SerializedName("orders")
    private val orders: List<ApiDailyMenuOrder> = emptyList()

    /**
     * A primitive Double, so it has no null case. It is passed to the model unchanged as
     * `_ordersTotalPrice`.
     */
    @SerializedName("orders_total_price")
    private val overallTotalPrice: Double = 0.0

    /**
     * Either an absolute URL or a server-relative path. A null value ends up as an empty string in
     * the model's URL, and it makes the file name fall back to a random UUID.
     */
    @SerializedName("download_url")
    private val menuFileDownloadUrl: String? = null

    /**
     * The URL rule keeps a blank value or any value containing "http" as it is, and prefixes
     * anything else with `serverUrl` by plain concatenation. For example, "/files/menu.pdf"
     * becomes `serverUrl` followed by "/files/menu.pdf", and no slash is added or removed. The
     * file name is read from the raw field, not from the resolved URL.
     */
    fun toDailyMenuDetail(serverUrl: String, currencyUnit: CurrencyUnit): DailyMenuDetail =
        DailyMenuDetail(
            id = id,
            menuId = menuId,
            restaurantId = restaurantId,
            groups = menuGroups.map { it.toGroup(currencyUnit) },
            orders = orders.map { it.toDailyMenuOrder(currencyUnit) },
            _ordersTotalPrice = overallTotalPrice,
            // Relative download paths are resolved against the server URL
            menuFileDownloadUrl = menuFileDownloadUrl
                ?.let { url -> if (url.isBlank() || url.contains("http")) url else "$serverUrl$url" }
                .orEmpty(),
            // Falls back to a random name when the URL has no usable last path segment
            menuFileName = UUID.randomUUID().toString().let { fallbackName ->
                try {
                    // For "/files/menu.pdf", `lastPathSegment` is "menu.pdf". A null URL, or one
                    // with no path segment such as a blank string, yields the UUID. That UUID is
                    // generated on every call, even when it is not used. So two conversions of the
                    // same response can give different file names when the fallback is taken.
                    menuFileDownloadUrl?.let { url -> Uri.parse(url).lastPathSegment } ?: fallbackName
                } catch (e: Exception) {
                    // Any parse failure is swallowed, and the same fallback name is used.
                    fallbackName
                }
            },
            currency = currencyUnit,
            0
        )

    /**
     * One menu group on the wire. Null description and icon become "" in the model, and meals
     * convert in the same order they arrive.
     */
    class ApiGroup {
        @SerializedName("id")
        private val id: String = ""

        @SerializedName("description")
        private val description: String? = ""

        @SerializedName("icon")
        private val icon: String? = ""

        @SerializedName("meals")
        private val meals: List<ApiMeal> = emptyList()

        // Passes the currency through to each meal. Groups themselves carry no price.
        fun toGroup(currencyUnit: CurrencyUnit): DailyMenuDetail.Group =
            DailyMenuDetail.Group(
                id = id,
                description = description.orEmpty(),
                icon = icon.orEmpty(),
                meals = meals.map { it.toMeal(currencyUnit) }
            )

        // One meal in a group. An order's main meal is the top-level ApiMeal.
        class ApiMeal {
            @SerializedName("id")
            private val id: String = ""

            @SerializedName("name")
            private val name: String? = ""

            @SerializedName("description")
            private val description: String? = ""

            // Null and absent both reach the model as 0.0. `equals` still tells an explicit null
            // apart from 0.0.
            @SerializedName("price")
            private val price: Double? = 0.0

            @SerializedName("group_id")
            private val groupId: String? = ""

            @SerializedName("default_options")
            private val defaultOptions: List<ApiDefaultOption> = emptyList()

            // A list of lists. `toMeal` keeps both the outer and the inner order and sizes,
            // converting only the elements.
            @SerializedName("extra_options")
            private val extraOptions: List<List<ApiExtraOption>> = emptyList()

            // Mapped to the model's `_priceWithExtra`, with a null value becoming 0.0. Nothing
            // here checks it against `price`.
            @SerializedName("price_with_extra")
            private val extraOptionsPrice: Double? = 0.0

            // Fills every model field from the wire fields, replacing nulls with "" or 0.0. The
            // only nested conversions are the option lists.
            fun toMeal(currencyUnit: CurrencyUnit): DailyMenuDetail.Group.Meal =
                DailyMenuDetail.Group.Meal(
                    id = id,
                    name = name.orEmpty(),
                    description = description.orEmpty(),
                    _price = price ?: 0.0,
                    groupId = groupId.orEmpty(),
                    defaultOptions = defaultOptions.map { it.toDefaultOption() },
                    extraOptions = extraOptions.map { list -> list.map { it.toExtraOption() } },
                    _priceWithExtra = extraOptionsPrice ?: 0.0,
                    currency = currencyUnit,
                    0
                )

            // A name and description pair for a default option. Both become "" in the model when
            // null.
            class ApiDefaultOption {
                @SerializedName("name")
                private val name: String? = ""

                @SerializedName("description")
                private val description: String? = ""

                fun toDefaultOption(): DailyMenuDetail.Group.Meal.DefaultOption =
                    DailyMenuDetail.Group.Meal.DefaultOption(name.orEmpty(), description.orEmpty())

                // Prints the raw fields, so a null shows as "null" here even though the model
                // receives "".
                override fun toString(): String = "DefaultOption(name=$name, description=$description)"

                // Compares the raw nullable fields. Null and "" are therefore unequal, even though
                // both convert to the same `DefaultOption`.
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ApiDefaultOption) return false

                    if (name != other.name) return false
                    if (description != other.description) return false

                    return true
                }

                // Uses the usual 31-multiplier combination, with null counting as 0. It matches
                // `equals` field for field.
                override fun hashCode(): Int {
                    var result = name?.hashCode() ?: 0
                    result = 31 * result + (description?.hashCode() ?: 0)
                    return result
                }
            }

            // Has the same fields as `ApiDefaultOption` but is a separate type. The `is` check
            // keeps the two types from ever comparing equal.
            class ApiExtraOption {
                @SerializedName("name")
                private val name: String? = ""

                @SerializedName("description")
                private val description: String? = ""

                fun toExtraOption(): DailyMenuDetail.Group.Meal.ExtraOption =
                    DailyMenuDetail.Group.Meal.ExtraOption(name.orEmpty(), description.orEmpty())

                /**
                 * Prints the raw fields, so a null shows as "null" rather than "".
                 */
                override fun toString(): String = "ExtraOption(name=$name, description=$description)"

                /**
                 * Null and "" compare unequal here, although both become "" after `toExtraOption`.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ApiExtraOption) return false

                    if (name != other.name) return false
                    if (description != other.description) return false

                    return true
                }

                /**
                 * Combines `name` and `description` the same way as `ApiDefaultOption`. Equal
                 * objects therefore hash equally.
                 */
                override fun hashCode(): Int {
                    var result = name?.hashCode() ?: 0
                    result = 31 * result + (description?.hashCode() ?: 0)
                    return result
                }
            }

            // Lists every serialized field, including the nested option lists through their own
            // `toString`.
            override fun toString(): String =
                "ApiMeal(id=$id, name=$name, description=$description, " +
                    "price=$price, groupId=$groupId, defaultOptions=$defaultOptions, " +
                    "extraOptions=$extraOptions, priceWithExtra=$extraOptionsPrice)"

            // The Double? fields use `Objects.equals`, which means `Double.equals`. Under that
            // rule NaN equals NaN and 0.0 differs from -0.0, which agrees with `hashCode`.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ApiMeal) return false

                if (id != other.id) return false
                if (name != other.name) return false
                if (description != other.description) return false
                if (!Objects.equals(price, other.price)) return false
                if (groupId != other.groupId) return false
                // List equality goes element by element in order, using the option classes'
                // `equals`. The same options in a different order are unequal.
                if (defaultOptions != other.defaultOptions) return false
                if (extraOptions != other.extraOptions) return false
                if (!Objects.equals(extraOptionsPrice, other.extraOptionsPrice)) return false

                return true
            }

            // Hashes the same fields as `equals` in the same order. A null field contributes 0.
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + (name?.hashCode() ?: 0)
                result = 31 * result + (description?.hashCode() ?: 0)
                result = 31 * result + (price?.hashCode() ?: 0)
                result = 31 * result + (groupId?.hashCode() ?: 0)
                result = 31 * result + defaultOptions.hashCode()
                result = 31 * result + extraOptions.hashCode()
                result = 31 * result + (extraOptionsPrice?.hashCode() ?: 0)
                return result
            }
        }

        // Prints the raw group fields, with meals shown through `ApiMeal.toString`.
        override fun toString(): String = "Group(id=$id, description=$description, icon=$icon, meals=$meals)"

        // The meals list is compared element-wise and in order.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiGroup) return false

            if (id != other.id) return false
            if (description != other.description) return false
            if (icon != other.icon) return false
            if (meals != other.meals) return false

            return true
        }

        // Matches `equals`: `id`, the nullable `description` and `icon` (null counts as 0), and
        // the meals list.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + meals.hashCode()
            return result
        }
    }

    /**
     * One placed order. Its fields are vars, but nothing in this class assigns them after
     * deserialization.
     */
    class ApiDailyMenuOrder {
        @SerializedName("id")
        private var id: String = ""

        @SerializedName("main_meal_full_label")
        private var mainDishFullLabel: String? = null

        @SerializedName("side_dish_full_label")
        private var sideDishFullLabel: String? = null

        @SerializedName("extra_meal_1_full_label")
        private var extraDish1FullLabel: String? = null

        @SerializedName("extra_meal_2_full_label")
        private var extraDish2FullLabel: String? = null

        @SerializedName("can_delete")
        private var canDelete: Boolean = false

        @SerializedName("delete_error_message")
        private var deleteErrorMessage: String? = null

        @SerializedName("total_price")
        private var totalPrice: Double? = null

        @SerializedName("side_dish_price")
        private var sideDishPrice: Double? = null

        @SerializedName("extra_meal_1_price")
        private var extraDish1Price: Double? = null

        @SerializedName("extra_meal_2_price")
        private var extraDish2Price: Double? = null

        @SerializedName("taking_option")
        private var dishTakingOption: String? = null

        /**
         * Compared as a raw Double? in `equals`. In the model it becomes 0.0 when null, and it
         * also feeds the "+N%" label.
         */
        @SerializedName("taking_option_price_coefficient")
        private var dishTakingOptionPriceCoefficient: Double? = null

        /**
         * The ordered main meal, reusing the menu's meal shape. When it is null, the model's
         * `mainMeal` is null.
         */
        @SerializedName("main_meal")
        private var mainMeal: ApiMeal? = null

        @SerializedName("restaurant")
        private var restaurant: String? = null

        @SerializedName("workplace")
        private var workplace: String? = null

        @SerializedName("deadline")
        private var deadlinePretty: String? = null

        @SerializedName("qr_file_name")
        private var qrFileName: String? = null

        /**
         * Converted with `checked = false`, so each converted order's serving starts unchecked.
         */
        @SerializedName("main_meal_serving")
        private var mainDishServingOption: ApiMealData.ServingOption? = null

        /**
         * Most fields follow the null-to-""-or-0.0 rule, but `deleteErrorMessage` stays nullable.
         * The label subtracts 100 and truncates toward zero. For example, 115.0 gives 15.0, then
         * 15, then "+15%". Likewise, 112.7 gives "+12%" and 100.0 gives "+0%".
         */
        fun toDailyMenuOrder(currency: CurrencyUnit): DailyMenuOrder =
            DailyMenuOrder(
                id = id,
                mainMealFullLabel = mainDishFullLabel.orEmpty(),
                sideDishFullLabel = sideDishFullLabel.orEmpty(),
                extraMeal1FullLabel = extraDish1FullLabel.orEmpty(),
                extraMeal2FullLabel = extraDish2FullLabel.orEmpty(),
                canDelete = canDelete,
                deleteErrorMessage = deleteErrorMessage,
                _totalPrice = totalPrice ?: 0.0,
                _sideDishPrice = sideDishPrice ?: 0.0,
                _extraMeal1Price = extraDish1Price ?: 0.0,
                _extraMeal2Price = extraDish2Price ?: 0.0,
                takingOption = dishTakingOption.orEmpty(),
                takingOptionPriceCoefficient = dishTakingOptionPriceCoefficient ?: 0.0,
                takingOptionPriceCoefficientPretty = "+"
                    .plus(dishTakingOptionPriceCoefficient?.minus(100)?.toInt().toString()
                ).plus("%"),
                mainMeal = mainMeal?.toMeal(currency),
                restaurant = restaurant.orEmpty(),
                workplace = workplace.orEmpty(),
                deadlinePretty = deadlinePretty.orEmpty(),
                qrFileName = qrFileName.orEmpty(),
                mainMealServing = mainDishServingOption?.toModel(
                    currency = currency,
                    checked = false
                ),
                currency = currency,
                0
            )

        /**
         * Prints all raw fields, with the main meal shown through `ApiMeal.toString`.
         */
        override fun toString(): String =
            "Order(id=$id, mainMealFullLabel=$mainDishFullLabel, sideDishFullLabel=$sideDishFullLabel, " +
                "extraMeal1FullLabel=$extraDish1FullLabel, extraMeal2FullLabel=$extraDish2FullLabel, " +
                "canDelete=$canDelete, deleteErrorMessage=$deleteErrorMessage, totalPrice=$totalPrice, " +
                "sideDishPrice=$sideDishPrice, extraMeal1Price=$extraDish1Price, " +
                "extraMeal2Price=$extraDish2Price, takingOption=$dishTakingOption, " +
                "takingOptionPriceCoefficient=$dishTakingOptionPriceCoefficient, mainMeal=$mainMeal, " +
                "restaurant=$restaurant, workplace=$workplace, deadlinePretty=$deadlinePretty, " +
                "qrFileName=$qrFileName, mainMealServing=$mainDishServingOption)"

        /**
         * Prices use `Objects.equals` (`Double.equals` semantics), and the nested main meal uses
         * `ApiMeal.equals`.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiDailyMenuOrder) return false

            if (id != other.id) return false
            if (mainDishFullLabel != other.mainDishFullLabel) return false
            if (sideDishFullLabel != other.sideDishFullLabel) return false
            if (extraDish1FullLabel != other.extraDish1FullLabel) return false
            if (extraDish2FullLabel != other.extraDish2FullLabel) return false
            if (canDelete != other.canDelete) return false
            if (deleteErrorMessage != other.deleteErrorMessage) return false
            if (!Objects.equals(totalPrice, other.totalPrice)) return false
            if (!Objects.equals(sideDishPrice, other.sideDishPrice)) return false
            if (!Objects.equals(extraDish1Price, other.extraDish1Price)) return false
            if (!Objects.equals(extraDish2Price, other.extraDish2Price)) return false
            if (dishTakingOption != other.dishTakingOption) return false
            if (!Objects.equals(dishTakingOptionPriceCoefficient, other.dishTakingOptionPriceCoefficient)) return false
            if (mainMeal != other.mainMeal) return false
            if (restaurant != other.restaurant) return false
            if (workplace != other.workplace) return false
            if (deadlinePretty != other.deadlinePretty) return false
            if (qrFileName != other.qrFileName) return false
            if (mainDishServingOption != other.mainDishServingOption) return false

            return true
        }

        /**
         * Folds in every field checked by `equals`, in the same order, with `canDelete` counting
         * as 1 or 0.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (mainDishFullLabel?.hashCode() ?: 0)
            result = 31 * result + (sideDishFullLabel?.hashCode() ?: 0)
            result = 31 * result + (extraDish1FullLabel?.hashCode() ?: 0)
            result = 31 * result + (extraDish2FullLabel?.hashCode() ?: 0)
            result = 31 * result + (if (canDelete) 1 else 0)
            result = 31 * result + (deleteErrorMessage?.hashCode() ?: 0)
            result = 31 * result + (totalPrice?.hashCode() ?: 0)
            result = 31 * result + (sideDishPrice?.hashCode() ?: 0)
            result = 31 * result + (extraDish1Price?.hashCode() ?: 0)
            result = 31 * result + (extraDish2Price?.hashCode() ?: 0)
            result = 31 * result + (dishTakingOption?.hashCode() ?: 0)
            result = 31 * result + (dishTakingOptionPriceCoefficient?.hashCode() ?: 0)
            result = 31 * result + (mainMeal?.hashCode() ?: 0)
            result = 31 * result + (restaurant?.hashCode() ?: 0)
            result = 31 * result + (workplace?.hashCode() ?: 0)
            result = 31 * result + (deadlinePretty?.hashCode() ?: 0)
            result = 31 * result + (qrFileName?.hashCode() ?: 0)
            result = 31 * result + (mainDishServingOption?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * `overallTotalPrice` is a primitive Double, so `compareTo` is used. It treats NaN as equal to
     * itself and -0.0 as different from 0.0, which matches `Double.hashCode`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiDailyMenuDetail) return false

        if (id != other.id) return false
        if (menuId != other.menuId) return false
        if (restaurantId != other.restaurantId) return false
        if (menuGroups != other.menuGroups) return false
        if (orders != other.orders) return false
        if (overallTotalPrice.compareTo(other.overallTotalPrice) != 0) return false
        if (menuFileDownloadUrl != other.menuFileDownloadUrl) return false

        return true
    }

    /**
     * Matches `equals` over the seven serialized fields. The nested lists hash through their
     * elements' `hashCode`.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + menuId.hashCode()
        result = 31 * result + restaurantId.hashCode()
        result = 31 * result + menuGroups.hashCode()
        result = 31 * result + orders.hashCode()
        result = 31 * result + overallTotalPrice.hashCode()
        result = 31 * result + (menuFileDownloadUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Shows the same raw fields that `equals` compares.
     */
    override fun toString(): String =
        "ApiDailyMenuDetail(id=$id, menuId=$menuId, restaurantId=$restaurantId, " +
            "groups=$menuGroups, orders=$orders, ordersTotalPrice=$overallTotalPrice, " +
            "menuFileDownloadUrl=$menuFileDownloadUrl)"
}
