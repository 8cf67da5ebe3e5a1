/*
 * Empty subclass of the push SDK's JCommonService, adding no behaviour.
 */
package com.evdevex.redwine.ui.push

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()
