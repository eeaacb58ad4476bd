package survey

/**
 * An activity that owns the survey state and hands it to its screens.
 */
interface SurveyPromptHost {
    val surveyEventListener: SurveyEventListener
}
