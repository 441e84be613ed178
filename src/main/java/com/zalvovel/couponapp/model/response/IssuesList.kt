/*
 * Pairs a nullable issue id with its title; both are strings.
 */
package com.zalvovel.couponapp.model.response

data class IssuesList(
    val id: String?,
    val title: String?
)
