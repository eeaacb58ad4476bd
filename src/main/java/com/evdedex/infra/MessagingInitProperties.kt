// The messaging SDK's initialization properties: brandId is the brand (account) id, initListener the
// init listener, appId the host app's id and monitoringParams the monitoring parameters (a
// monitoring.AppInstallId); the app id is the app-install id when one is given.
package com.evdedex.infra

import callback.LivePersonInitListener
import monitoring.AppInstallId

class MessagingInitProperties(brandId: String?, monitoringParams: AppInstallId?, listener: LivePersonInitListener?) {
    @JvmField
    var brandId: String? = brandId

    @JvmField
    var initListener: LivePersonInitListener? = listener

    @JvmField
    var appId: String? = monitoringParams?.appInstallId

    @JvmField
    var monitoringParams: AppInstallId? = monitoringParams

    constructor(brandId: String?, listener: LivePersonInitListener?) : this(brandId, null, listener)
}
