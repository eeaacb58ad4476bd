/*
 * Lists the states a balance transfer activity can have, each with display text.
 */
package com.brarario.feature.balancetransfer.model.network

enum class BTActivityStatus(code: String, val description: String) {
    COMPLETED("COMPLETED", "Completed"),
    DECLINED("DECLINED", "Declined"),
    PENDING("PENDING", "Pending"),
    OTHER("OTHER", "Other")
}
