package config

/**
 * Settings the app hands to the headless CMS client (com.brarario.core.cms.CMS) when it creates it.
 * The client reads none of them yet; the app's defaults are cmsdefaults.CmsDefaults.
 */
interface CMSConfig
