/*
 * Resolves a card product code to the Android drawable resource ID used as large card art for that
 * card. A companion object holds one private resource ID per artwork. Its single public function
 * maps each product code onto one of those IDs through a when expression. The mapping is
 * many-to-one, and null or any code without a branch falls back to the default artwork. The class
 * keeps no per-instance state, so callers reach the lookup through the class name.
 */
package com.brarario.feature.cardmanagement.utils

import com.brarario.feature.cardmanagement.R

class CardImagesModule {
    /**
     * Members live in the companion, so the lookup is called as
     * CardImagesModule.getLargeCardArtFromCardProductCode(code) with no instance. The fields are
     * initialised once, when the companion is first used, and every call shares them.
     */
    companion object {
    /**
     * Credit card artwork. Each field stores an R.drawable integer ID, not a loaded image, so the
     * caller must still resolve it against resources before display. The fields are private, so
     * the lookup function is the only way outside code obtains these IDs.
     */
    private val PLATINUM_CREDIT: Int = R.drawable.platinum_credit
    private val PRIVATE_BANK_CREDIT: Int = R.drawable.world_elite_private_bank_credit
    private val TRIO_PRIVATE_PREFERRED_CREDIT: Int = R.drawable.trio_rewards_preferred_credit
    private val TRIO_RETAIL_CREDIT: Int = R.drawable.trio_rewards_credit
    private val TRULY_SIMPLE_CREDIT: Int = R.drawable.truly_simple_credit
    private val SU2C_CREDIT: Int = R.drawable.su2c_credit
    private val SIMPLY_BUSINESS_CREDIT: Int = R.drawable.simply_business_credit
    private val ONE_PERCENT_CREDIT: Int = R.drawable.one_percent_credit
    private val PROVIDE_BUS_CREDIT: Int = R.drawable.provide_business

    /**
     * Debit card artwork, mostly themed designs. In the lookup below, each theme is shared by
     * several product variants.
     */
    private val AMERICAN_FLAG_DEBIT: Int = R.drawable.american_flag
    private val BENGALS_DEBIT: Int = R.drawable.bengals
    private val BROWNS_DEBIT: Int = R.drawable.browns
    private val CHICAGO_SKYLINE_DEBIT: Int = R.drawable.chicago
    private val COLUMBUS_ZOO_DEBIT: Int = R.drawable.columbus_zoo
    private val DAYTONA_DEBIT: Int = R.drawable.daytona
    private val GO_GREEN_DEBIT: Int = R.drawable.go_green
    private val GOLD_DEBIT: Int = R.drawable.gold
    private val GOLF_DEBIT: Int = R.drawable.golf
    private val GUITAR_DEBIT: Int = R.drawable.guitar
    private val HORSE_DEBIT: Int = R.drawable.horse_racing
    private val MOUNTAIN_DEBIT: Int = R.drawable.mountain
    private val PREDATOR_DEBIT: Int = R.drawable.predators
    private val PROFESSIONAL_PRO_DEBIT: Int = R.drawable.professional
    private val SU2C_DEBIT: Int = R.drawable.stand_up
    private val VACATION_DEBIT: Int = R.drawable.vacation
    private val WORLD_DEBIT_IMAGE: Int = R.drawable.world
    private val CONTACTLESS: Int = R.drawable.contactless
    private val PRIVATE_BANK_DEBIT: Int = R.drawable.pb_debit
    private val PREFERRED_DEBIT: Int = R.drawable.preferred_debit

    /**
     * Flat-rate artwork split by banking tier. The three cash-back codes in the lookup map one to
     * one onto these private, preferred and retail entries.
     */
    private val PRIVATE_BANK_FLAT_RATE: Int = R.drawable.dalvenia_cons_private
    private val PREFERRED_BANK_FLAT_RATE: Int = R.drawable.dalvenia_cons_pref
    private val RETAIL_BANK_FLAT_RATE: Int = R.drawable.dalvenia_cons_retail

    private val EXPRESS_CHECKING_DEBIT: Int = R.drawable.express_checking_debit

    private val MOMENTUM_DEBIT: Int = R.drawable.momentum

    private val SECURED_CARD: Int = R.drawable.secured_card_border

    private val FIFTH_THIRD_DEBIT_BUCCANEERS: Int = R.drawable.bucks

    /**
     * Fallback artwork. It is returned for null, for every code with no branch, and for the
     * generic and plan codes that name it explicitly.
     */
    private val DEFAULT_CARD_ART: Int = R.drawable.ic_cardmgmt_master

    /**
     * Returns a drawable resource ID for productCode and never returns null, since any value
     * without a matching branch yields DEFAULT_CARD_ART. Supporting a new product code needs only
     * a new branch here. Without one, that card quietly shows the default art instead of failing.
     */
    fun getLargeCardArtFromCardProductCode(productCode: CesManageableCardProductCode?): Int {
        // The when compares productCode against enum entries by equality, and the first match
        // wins. No entry appears twice, so reordering branches does not change any result. The
        // else branch is required because the parameter is nullable: null matches none of the
        // entries and returns the default.
        return when (productCode) {
            // This run of codes names DEFAULT_CARD_ART explicitly. Deleting any of these lines
            // gives the same result through else, so they record which codes are known to use the
            // default rather than change behaviour.
            CesManageableCardProductCode.GENERIC_CARD -> DEFAULT_CARD_ART
            CesManageableCardProductCode.CHECKCARD_PLUS -> DEFAULT_CARD_ART
            CesManageableCardProductCode.ILLINOIS_ABLE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.INVESTABLE_INDIANA -> DEFAULT_CARD_ART
            CesManageableCardProductCode.ENABLE_SAVINGS_PLAN -> DEFAULT_CARD_ART
            CesManageableCardProductCode.MINNESOTA_ABLE_PLAN -> DEFAULT_CARD_ART
            CesManageableCardProductCode.PA_ABLE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.MISSOURI_ABLE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.NJ_ABLE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.HEALTH_SAVINGS -> DEFAULT_CARD_ART
            CesManageableCardProductCode.RIS_ABLE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.ABLE_NEVADA -> DEFAULT_CARD_ART
            CesManageableCardProductCode.KANSAS_ABLE_SAVINGS_PLAN -> DEFAULT_CARD_ART
            CesManageableCardProductCode.IABLE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.ALASKA_ABLE_PLAN -> DEFAULT_CARD_ART
            CesManageableCardProductCode.NC_ABLE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.FIFTH_THIRD_EQUITY_FLEXLINE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.COLORADO_ABLE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.DC_ABLE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.MONTANA_ABLE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.NY_ABLE -> DEFAULT_CARD_ART
            CesManageableCardProductCode.FIFTH_THIRD_DEBIT_CONTACTLESS -> CONTACTLESS
            CesManageableCardProductCode.GOLD_PRIVATE_BANK -> PRIVATE_BANK_DEBIT
            CesManageableCardProductCode.SIMPLY_BUSINESS -> SIMPLY_BUSINESS_CREDIT
            CesManageableCardProductCode.BUSINESS_REWARDS -> SIMPLY_BUSINESS_CREDIT
            CesManageableCardProductCode.BIZ_VISA -> DEFAULT_CARD_ART
            CesManageableCardProductCode.BUSINESS_MASTER_CARD -> DEFAULT_CARD_ART
            CesManageableCardProductCode.ONE_PERCENT_CASH_BACK_CREDIT -> ONE_PERCENT_CREDIT
            // Themed designs are shared across tier prefixes, so for example GOLD_MOUNTAIN,
            // BUSINESS_MOUNTAIN, PROFESSIONAL_MOUNTAIN and WORLD_MOUNTAIN all resolve to
            // MOUNTAIN_DEBIT. Not every theme lists every tier. A tier-and-theme entry that the
            // enum has but this list omits would fall to the default.
            CesManageableCardProductCode.GOLD_FLAG -> AMERICAN_FLAG_DEBIT
            CesManageableCardProductCode.BUSINESS_FLAG -> AMERICAN_FLAG_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_FLAG -> AMERICAN_FLAG_DEBIT
            CesManageableCardProductCode.WORLD_FLAG -> AMERICAN_FLAG_DEBIT
            CesManageableCardProductCode.GOLD_BENGALS -> BENGALS_DEBIT
            CesManageableCardProductCode.BENGALS -> BENGALS_DEBIT
            CesManageableCardProductCode.BUSINESS_BENGALS -> BENGALS_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_BENGALS -> BENGALS_DEBIT
            CesManageableCardProductCode.WORLD_BENGALS -> BENGALS_DEBIT
            CesManageableCardProductCode.GOLD_BROWNS -> BROWNS_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_BROWNS -> BROWNS_DEBIT
            CesManageableCardProductCode.WORLD_BROWNS -> BROWNS_DEBIT
            CesManageableCardProductCode.GOLD_CHICAGO_SKYLINE -> CHICAGO_SKYLINE_DEBIT
            CesManageableCardProductCode.BUSINESS_CHICAGO_SKYLINE -> CHICAGO_SKYLINE_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_CHICAGO_SKYLINE -> CHICAGO_SKYLINE_DEBIT
            CesManageableCardProductCode.WORLD_CHICAGO_SKYLINE -> CHICAGO_SKYLINE_DEBIT
            CesManageableCardProductCode.GOLD_COLUMBUS_ZOO -> COLUMBUS_ZOO_DEBIT
            CesManageableCardProductCode.BUSINESS_COLUMBUS_ZOO -> COLUMBUS_ZOO_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_COLUMBUS_ZOO -> COLUMBUS_ZOO_DEBIT
            CesManageableCardProductCode.WORLD_COLUMBUS_ZOO -> COLUMBUS_ZOO_DEBIT
            CesManageableCardProductCode.GOLD_DAYTONA -> DAYTONA_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_DAYTONA -> DAYTONA_DEBIT
            CesManageableCardProductCode.WORLD_DAYTONA -> DAYTONA_DEBIT
            CesManageableCardProductCode.GOLD_GO_GREEN -> GO_GREEN_DEBIT
            CesManageableCardProductCode.BUSINESS_GO_GREEN -> GO_GREEN_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_GO_GREEN -> GO_GREEN_DEBIT
            CesManageableCardProductCode.WORLD_GO_GREEN -> GO_GREEN_DEBIT
            // Two separate gold codes share the single GOLD_DEBIT drawable.
            CesManageableCardProductCode.GOLD_CARD -> GOLD_DEBIT
            CesManageableCardProductCode.VISA_GOLD -> GOLD_DEBIT
            CesManageableCardProductCode.BUSINESS_GOLF -> GOLF_DEBIT
            CesManageableCardProductCode.GOLD_GOLF -> GOLF_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_GOLF -> GOLF_DEBIT
            CesManageableCardProductCode.WORLD_GOLF -> GOLF_DEBIT
            CesManageableCardProductCode.GOLD_GUITAR -> GUITAR_DEBIT
            CesManageableCardProductCode.BUSINESS_GUITAR -> GUITAR_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_GUITAR -> GUITAR_DEBIT
            CesManageableCardProductCode.WORLD_GUITAR -> GUITAR_DEBIT
            CesManageableCardProductCode.GOLD_HORSE -> HORSE_DEBIT
            CesManageableCardProductCode.BUSINESS_HORSE -> HORSE_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_HORSE -> HORSE_DEBIT
            CesManageableCardProductCode.WORLD_HORSE -> HORSE_DEBIT
            CesManageableCardProductCode.GOLD_MOUNTAIN -> MOUNTAIN_DEBIT
            CesManageableCardProductCode.BUSINESS_MOUNTAIN -> MOUNTAIN_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_MOUNTAIN -> MOUNTAIN_DEBIT
            CesManageableCardProductCode.WORLD_MOUNTAIN -> MOUNTAIN_DEBIT
            CesManageableCardProductCode.GOLD_PREDATOR -> PREDATOR_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_PREDATOR -> PREDATOR_DEBIT
            CesManageableCardProductCode.PREDATOR -> PREDATOR_DEBIT
            CesManageableCardProductCode.WORLD_PREDATOR -> PREDATOR_DEBIT
            CesManageableCardProductCode.BUSINESS_PREDATOR -> PREDATOR_DEBIT
            // PROFESSIONAL_PRODEBIT has its own artwork, PROFESSIONAL_PRO_DEBIT. It does not share
            // art with the professional-prefixed themed codes around it.
            CesManageableCardProductCode.PROFESSIONAL_PRODEBIT -> PROFESSIONAL_PRO_DEBIT
            CesManageableCardProductCode.GOLD_SU2C -> SU2C_DEBIT
            CesManageableCardProductCode.BUSINESS_SU2C -> SU2C_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_SU2C -> SU2C_DEBIT
            CesManageableCardProductCode.WORLD_SU2C -> SU2C_DEBIT
            // The bare SU2C code resolves to the credit artwork SU2C_CREDIT, while the four
            // tier-prefixed SU2C codes just above resolve to SU2C_DEBIT. Changing the art for one
            // group leaves the other untouched.
            CesManageableCardProductCode.SU2C -> SU2C_CREDIT
            // GOLD_EXPRESS_BANKING shares EXPRESS_CHECKING_DEBIT with the two express codes
            // further down, so three codes in total point at that one drawable.
            CesManageableCardProductCode.GOLD_EXPRESS_BANKING -> EXPRESS_CHECKING_DEBIT
            CesManageableCardProductCode.GOLD_VACATION -> VACATION_DEBIT
            CesManageableCardProductCode.PROFESSIONAL_VACATION -> VACATION_DEBIT
            CesManageableCardProductCode.WORLD_VACATION -> VACATION_DEBIT
            CesManageableCardProductCode.BUSINESS_VACATION -> VACATION_DEBIT
            // WORLD_DEBIT uses the plain world artwork, separate from the WORLD_-prefixed themed
            // codes, which take their theme's art instead.
            CesManageableCardProductCode.WORLD_DEBIT -> WORLD_DEBIT_IMAGE
            CesManageableCardProductCode.PRIVATE_BANK_CARD -> PRIVATE_BANK_CREDIT
            CesManageableCardProductCode.TRIO_PRIVATE_PREFERRED -> TRIO_PRIVATE_PREFERRED_CREDIT
            CesManageableCardProductCode.TRIO_RETAIL -> TRIO_RETAIL_CREDIT
            CesManageableCardProductCode.PLATINUM_CARD -> SECURED_CARD
            CesManageableCardProductCode.TRULY_SIMPLE -> TRULY_SIMPLE_CREDIT
            // The cash-back codes pick flat-rate art by tier: retail to RETAIL_BANK_FLAT_RATE,
            // preferred to PREFERRED_BANK_FLAT_RATE, private to PRIVATE_BANK_FLAT_RATE. This
            // differs from the trio codes just above, which use the trio credit artwork.
            CesManageableCardProductCode.CASH_BACK_RETAIL -> RETAIL_BANK_FLAT_RATE
            CesManageableCardProductCode.CASH_BACK_PREFERRED -> PREFERRED_BANK_FLAT_RATE
            CesManageableCardProductCode.CASH_BACK_PRIVATE -> PRIVATE_BANK_FLAT_RATE
            // These two express codes resolve to the same drawable as GOLD_EXPRESS_BANKING. A
            // change to EXPRESS_CHECKING_DEBIT therefore alters all three cards at once.
            CesManageableCardProductCode.FIFTH_THIRD_DEBIT_EXPRESS_BANKING -> EXPRESS_CHECKING_DEBIT
            CesManageableCardProductCode.FIFTH_THIRD_DEBIT_EXPRESS_TRUNC -> EXPRESS_CHECKING_DEBIT
            CesManageableCardProductCode.FIFTH_THIRD_DEBIT_PREFERRED -> PREFERRED_DEBIT
            CesManageableCardProductCode.FIFTH_THIRD_DEBIT_MOMENTUM -> MOMENTUM_DEBIT
            // This is the last explicit branch. Any other code, including entries added to the
            // enum later, reaches else and gets DEFAULT_CARD_ART.
            CesManageableCardProductCode.PROVIDE_BUS_CARD -> PROVIDE_BUS_CREDIT
            else -> DEFAULT_CARD_ART
        }
    }
}
}
