/*
 * Provides hard-coded sample dishes. Each call builds a new list of nine DishItem values in a
 * fixed order, with no input or shared state involved, so every caller gets the same dishes in the
 * same sequence.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.data

/**
 * The flags are spread so that each one is on for some dish and off for another. Customisable
 * alternates starting with true, so the dishes at positions one, three, five, seven and nine are
 * customisable. Six dishes are vegetarian, all except the first, eighth and ninth. The first dish
 * has every flag on except vegetarian, the seventh has only vegetarian and customisable, and the
 * eighth has only best seller. Several middle entries switch off one or two flags from an
 * otherwise full set; the fifth, for example, lacks only must-try.
 */
fun getDishItemList(): List<DishItem> {
    // Sample dishes covering different combinations of their properties
    return listOf(
        DishItem(
            isVegetarianDish = false,
            isBestSeller = true,
            isRecommended = true,
            isRatingAvailable = true,
            isMustTry = true,
            isDishDescriptionAvailable = true,
            isImageAvailable = true,
            isCustomisable = true
        ),
        DishItem(
            isVegetarianDish = true,
            isBestSeller = false,
            isRecommended = true,
            isRatingAvailable = true,
            isMustTry = true,
            isDishDescriptionAvailable = true,
            isImageAvailable = true,
            isCustomisable = false
        ),
        DishItem(
            isVegetarianDish = true,
            isBestSeller = true,
            isRecommended = false,
            isRatingAvailable = true,
            isMustTry = true,
            isDishDescriptionAvailable = true,
            isImageAvailable = false,
            isCustomisable = true
        ),
        DishItem(
            isVegetarianDish = true,
            isBestSeller = true,
            isRecommended = true,
            isRatingAvailable = false,
            isMustTry = true,
            isDishDescriptionAvailable = true,
            isImageAvailable = false,
            isCustomisable = false
        ),
        DishItem(
            isVegetarianDish = true,
            isBestSeller = true,
            isRecommended = true,
            isRatingAvailable = true,
            isMustTry = false,
            isDishDescriptionAvailable = true,
            isImageAvailable = true,
            isCustomisable = true
        ),
        DishItem(
            isVegetarianDish = true,
            isBestSeller = true,
            isRecommended = true,
            isRatingAvailable = true,
            isMustTry = true,
            isDishDescriptionAvailable = false,
            isImageAvailable = true,
            isCustomisable = false
        ),
        DishItem(
            isVegetarianDish = true,
            isBestSeller = false,
            isRecommended = false,
            isRatingAvailable = false,
            isMustTry = false,
            isDishDescriptionAvailable = false,
            isImageAvailable = false,
            isCustomisable = true
        ),
        DishItem(
            isVegetarianDish = false,
            isBestSeller = true,
            isRecommended = false,
            isRatingAvailable = false,
            isMustTry = false,
            isDishDescriptionAvailable = false,
            isImageAvailable = false,
            isCustomisable = false
        ),
        DishItem(
            isVegetarianDish = false,
            isBestSeller = false,
            isRecommended = true,
            isRatingAvailable = false,
            isMustTry = false,
            isDishDescriptionAvailable = false,
            isImageAvailable = true,
            isCustomisable = true
        ),
    )
}
