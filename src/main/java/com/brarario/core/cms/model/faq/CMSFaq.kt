/*
 * Declares an empty FAQ model type with no properties or behaviour.
 */
package com.brarario.core.cms.model.faq

class CMSFaq
