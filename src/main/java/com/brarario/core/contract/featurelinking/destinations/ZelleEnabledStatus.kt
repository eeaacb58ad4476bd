/*
 * Zelle status values; the Zelle destinations compare the flag only against ENABLED's name.
 */
package com.brarario.core.contract.featurelinking.destinations

enum class ZelleEnabledStatus{
        ENABLED,
        UNEXPECTED_SERVICE,
        PLANNED_MAINTENANCE,
        OLB_REDIRECT,
        HELP_CENTER_REDIRECT;
}
