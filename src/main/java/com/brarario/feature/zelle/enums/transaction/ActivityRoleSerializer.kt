/*
 * Serializes ActivityRole through EnumSerializer, which is given every constant and UNKNOWN as its
 * default.
 */
package com.brarario.feature.zelle.enums.transaction

import serialization.EnumSerializer

object ActivityRoleSerializer : EnumSerializer<ActivityRole>(
    values = ActivityRole.values(),
    default = ActivityRole.UNKNOWN
)
