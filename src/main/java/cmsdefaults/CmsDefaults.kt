package cmsdefaults

import config.CMSConfig

/** The app's CMS settings, passed to the CMS client at start-up (MainApplication.onCreate). */
class CmsDefaults : CMSConfig
