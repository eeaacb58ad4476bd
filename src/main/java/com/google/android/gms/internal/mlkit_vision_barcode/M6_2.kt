// The messaging SDK's initialization properties, under the shrunk name the code calls: a is the brand
// (account) id, b the init listener, c the host app's id and d the monitoring parameters (a
// monitoring.AppInstallId); the app id is the app-install id when one is given.
package com.google.android.gms.internal.mlkit_vision_barcode

import callback.LivePersonInitListener
import monitoring.AppInstallId

class M6_2(brandId: String?, monitoringParams: AppInstallId?, listener: LivePersonInitListener?) {
    @JvmField
    var a: Any? = brandId

    @JvmField
    var b: Any? = listener

    @JvmField
    var c: Any? = monitoringParams?.appInstallId

    @JvmField
    var d: Any? = monitoringParams

    constructor(brandId: String?, listener: LivePersonInitListener?) : this(brandId, null, listener)
}
