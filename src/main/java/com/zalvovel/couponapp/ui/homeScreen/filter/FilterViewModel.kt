package com.zalvovel.couponapp.ui.homeScreen.filter

fun SelectedFilters.rCount(): Int{
    return selectedIDs.size
}

fun SelectedFilters.clear(){
    selectedIDs.clear()
}

fun SelectedAllFilters.clear(){
    cuisines.clear()
    dietary.clear()
    meal.clear()
    rating.clear()
}

/**
 * Counts groups with any selection, not IDs: three cuisines plus one rating gives 2.
 */
fun SelectedAllFilters.rCount(): Int{
    var count = 0
    if (cuisines.rCount()>0){
        count+=1
    }
    if (dietary.rCount()>0){
        count+=1
    }
    if (meal.rCount()>0){
        count+=1
    }
    if (rating.rCount()>0){
        count+=1
    }
    return count
}

/**
 * Unmatched types, including different casing, fall back to rating.
 */
fun SelectedAllFilters.getType(type: String): SelectedFilters {
    when (type){
        "rating" -> return rating
        "meal" -> return meal
        "cuisines" -> return cuisines
        "dietary" -> return dietary
    }
    return rating
}
