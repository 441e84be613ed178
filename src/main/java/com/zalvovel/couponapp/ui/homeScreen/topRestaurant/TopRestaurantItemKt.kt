/*
 * Provides six sample entries for the top-restaurant row, and the getter rebuilds the list on
 * every read.
 */
package com.zalvovel.couponapp.ui.homeScreen.topRestaurant

val topRestaurantItems:List<TopRestaurantItem>
    get(){
        // Five entries share one URL and the sixth has a different one. None passes a name, so all
        // six show the default name from TopRestaurantItem.
        return listOf(
            TopRestaurantItem(
                url = "https://cdn.demo-host.example/test.pmg"
            ),
            TopRestaurantItem(
                url = "https://cdn.demo-host.example/test.pmg"
            ),
            TopRestaurantItem(
                url = "https://cdn.demo-host.example/test.pmg"
            ),
            TopRestaurantItem(
                url = "https://cdn.demo-host.example/test.pmg"
            ),
            TopRestaurantItem(
                url = "https://cdn.demo-host.example/test.pmg"
            ),
            TopRestaurantItem(
                url = "https://cdn.demo-host.example/uploads/event_banner/d5dddc0123da2ff7ec0dd3ed31227e8e.png"
            ),
        )
    }
