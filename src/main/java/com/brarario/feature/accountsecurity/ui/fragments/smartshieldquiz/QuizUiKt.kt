/*
 * Renders a true/false quiz in Compose and reports progress to the view model. QuizScreen collects
 * the quiz and the loading state, and shows nothing until a quiz arrives. It keeps the current
 * index and a local copy of the current question in saveable state. QuizTopSection shows the
 * progress text, an image and the question. QuizBottomSection shows the two answer buttons and,
 * once an answer is picked, the matching explanation texts. QuizBottomBar appears only after an
 * answer and either advances the index or calls onDone on the last question.
 */
package com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.brarario.core.compose.style.LabeledButton
import com.brarario.core.compose.style.Render
import com.brarario.core.compose.style.circularProgress
import com.brarario.feature.accountsecurity.R
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.Question
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.QuestionAnswer
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.Quiz
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.QuizStart
import com.brarario.feature.profile.ProfileResources
import app.ui.util.UiHelpers.createBodyTextStyle
import app.ui.util.UiHelpers.createMediumTextStyle
import app.ui.util.UiHelpers.getStringResource

/**
 * Corner radius shared by every answer button so both buttons keep the same shape.
 */
val ButtonCornerDp = 10.dp

/**
 * Draws one True or False button. isSelected is relative to this button, and the caller negates it
 * for the False button. The button shows a check or error icon once a choice exists, and colours
 * its label prussian blue instead of black after any selection. Clicking always reports this
 * button's own booleanType, whether or not an answer was already given.
 */
@Composable
fun QuizAnswerButton(
    modifier: Modifier = Modifier,
    booleanType: Boolean,
    isSelected: Boolean?, // True = Selected, False = Other answer selected, Null = Default (Nothing selected)
    isCorrectAnswer: Boolean, // True = Correct Answer, False = Incorrect Answer
    buttonPadding: Dp,
    onAnswerClick: (Boolean) -> Unit
) {
    val context = LocalContext.current
    Button(
        onClick = { onAnswerClick(booleanType) },
        modifier = modifier,
        shape = RoundedCornerShape(ButtonCornerDp),
        colors =
            ButtonDefaults
                .buttonColors(
                    containerColor = colorResource(id = R.color.ghost_white),
                    contentColor = Color.Unspecified,
                    disabledContainerColor = Color.Unspecified,
                    disabledContentColor = Color.Unspecified,
                ),
    ) {
        Column(
            modifier = Modifier.padding(vertical = buttonPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // An icon appears on the chosen button, as a check if it was correct or an error if
            // not, and on the unchosen button only when that one is correct, revealing the right
            // answer. For example, if True is chosen but False is correct, True shows an error and
            // False shows a check. With no selection, neither button shows an icon.
            val hasIcon = (isSelected == true || (isSelected == false && isCorrectAnswer))
            if (hasIcon) {
                Icon(
                    tint = colorResource(id = if (isCorrectAnswer) R.color.brite_green else R.color.moderate_red),
                    painter = painterResource(id = if (isCorrectAnswer) R.drawable.vec_check else R.drawable.vec_error),
                    contentDescription = getStringResource(if (isCorrectAnswer) ProfileResources.string.current_answer_icon else ProfileResources.string.incorrect_answer_icon),
                    modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size_small)),
                )
            }
            // When a selection exists but this button shows no icon, the label gets half the icon
            // size above and half below. Together these equal the icon's height, so both buttons
            // grow by the same amount after answering. Before any selection, neither button gets
            // the extra padding.
            val padding = if (!hasIcon && isSelected != null) dimensionResource(id = R.dimen.icon_size_small) / 2 else 0.dp
            Text(
                text =
                    if (booleanType) {
                        getStringResource(ProfileResources.string.true_button_text)
                    } else {
                        getStringResource(ProfileResources.string.false_button_text)
                    },
                style = createMediumTextStyle(context, if (isSelected != null) R.color.prussian_blue else R.color.black), // Color based on Selection
                modifier = Modifier.padding(vertical = padding),
            )
        }
    }
}

/**
 * Lays out the True and False buttons from one selectedAnswer and one correctAnswer. The False
 * button receives both values negated, so each button sees its own view. For example,
 * selectedAnswer=false and correctAnswer=true give True (isSelected=false, isCorrect=true, so a
 * check) and False (isSelected=true, isCorrect=false, so an error). A null selection stays null
 * for both buttons.
 */
@Composable
fun QuizAnswerButtons(
    modifier: Modifier = Modifier,
    orientationHorizontal: Boolean = true,
    selectedAnswer: Boolean?,
    correctAnswer: Boolean,
    onAnswerClick: (Boolean) -> Unit,
) {
    val buttonPadding = dimensionResource(id = R.dimen.padding_medium)
    if (orientationHorizontal) {
        Row(modifier = modifier.padding(bottom = buttonPadding).fillMaxWidth(1f)) {
            // Both buttons in the row carry weight(1f), so they split the row width equally. The
            // end padding leaves a gap between them.
            QuizAnswerButton(
                modifier = Modifier.fillMaxWidth(0.5f).weight(1f).padding(end = buttonPadding),
                booleanType = true,
                isSelected = selectedAnswer,
                isCorrectAnswer = correctAnswer,
                buttonPadding = buttonPadding,
                onAnswerClick = onAnswerClick,
            )
            // selectedAnswer?.not() keeps null as null, so neither button counts as selected
            // before an answer.
            QuizAnswerButton(
                modifier = Modifier.weight(1f).fillMaxWidth(1f),
                booleanType = false,
                isSelected = selectedAnswer?.not(),
                isCorrectAnswer = !correctAnswer,
                buttonPadding = buttonPadding,
                onAnswerClick = onAnswerClick,
            )
        }
    } else {
        // The narrow layout stacks the buttons at full width, with bottom padding on each.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = modifier.fillMaxWidth(1f),
        ) {
            QuizAnswerButton(
                modifier = Modifier.padding(bottom = buttonPadding).fillMaxWidth(1f),
                booleanType = true,
                isSelected = selectedAnswer,
                isCorrectAnswer = correctAnswer,
                buttonPadding = buttonPadding,
                onAnswerClick = onAnswerClick,
            )
            QuizAnswerButton(
                modifier = Modifier.padding(bottom = buttonPadding).fillMaxWidth(1f),
                booleanType = false,
                isSelected = selectedAnswer?.not(),
                isCorrectAnswer = !correctAnswer,
                buttonPadding = buttonPadding,
                onAnswerClick = onAnswerClick,
            )
        }
    }
}

/**
 * Shows a Continue or Done button once the current question is answered. While loading, the button
 * is drawn fully transparent and ignores clicks, and a spinner is centred over it in the same Box.
 * The alpha trick keeps the button's space, so the bar does not change height.
 */
@Composable
fun QuizBottomBar(
    currentAnswerIsCorrect: Boolean?,
    onContinue: () -> Unit,
    onDone: () -> Unit,
    questions: Quiz,
    currentQuestionIndex: Int,
    loadingState: LoadingState,
) {
    // Before an answer, nothing is drawn, so the user cannot move on without answering.
    currentAnswerIsCorrect ?: return
    Render {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            if (loadingState == LoadingState.LOADING) {
                circularProgress(Modifier.size(dimensionResource(id = R.dimen.icon_size_extra_large)))
            }
            val bottomBarPadding = dimensionResource(id = R.dimen.padding_medium)
            // The index comparison decides the label and the action. With 5 questions, lastIndex
            // is 4: indices 0 to 3 show Continue and increment, and index 4 shows Done. A null
            // list falls back to 0, so index 0 already shows Done. An empty list gives -1, which
            // also shows Done.
            val lastQuestionIndex = questions.questions?.lastIndex ?: 0

            LabeledButton(
                modifier =
                    Modifier
                        .alpha(if (loadingState == LoadingState.LOADING) 0f else 1f)
                        .padding(
                            top = dimensionResource(id = R.dimen.padding_large),
                            end = bottomBarPadding,
                            bottom = dimensionResource(id = R.dimen.padding_small),
                        ),
                onClick = {
                    if (loadingState != LoadingState.LOADING) {
                        // The loading check is repeated here because a transparent button can
                        // still receive clicks.
                        if (currentQuestionIndex < lastQuestionIndex) onContinue() else onDone()
                    }
                },
                text =
                    if (currentQuestionIndex < lastQuestionIndex) {
                        getStringResource(ProfileResources.string.button_continue)
                    } else {
                        getStringResource(ProfileResources.string.done_button)
                    },
            )
        }
    }
}

/**
 * Context is the receiver only so the text-style helpers can be given a context. The buttons
 * switch layout on the available width. The explanation block fades in once selectedAnswer is set,
 * and shows true* or false* texts chosen by the selected answer rather than by correctness.
 */
@Composable
fun Context.QuizBottomSection(
    mediumSpacing: Dp,
    onAnswerClick: (Boolean) -> Unit,
    currentQuestion: Question,
    maxWidth: Dp,
) {
    // The negative y offset pulls this section up by padding_medium, so it overlaps the bottom of
    // the top section.
    Column(
        modifier =
            Modifier
                .offset(y = -dimensionResource(id = R.dimen.padding_medium))
                .padding(horizontal = mediumSpacing),
    ) {
        // The buttons sit side by side only when wider than 350dp. For example, a maxWidth of
        // 320dp stacks them vertically.
        val shouldUseHorizontalOrientation = (maxWidth > 350.dp)
        // A question with no correctAnswer is treated as if True were correct for the icons.
        QuizAnswerButtons(
            orientationHorizontal = shouldUseHorizontalOrientation,
            selectedAnswer = currentQuestion.selectedAnswer,
            correctAnswer = currentQuestion.correctAnswer ?: true,
            onAnswerClick = onAnswerClick,
        )
        AnimatedVisibility(
            visible = currentQuestion.selectedAnswer != null,
            enter = fadeIn(),
        ) {
            Column {
                // Repeats the null check so that, if the block is still on screen while
                // selectedAnswer is null, it draws no texts and does not fall through to the
                // false* texts.
                if (currentQuestion.selectedAnswer != null) {
                    // sub title
                    Text(
                        text =
                            if (currentQuestion.selectedAnswer == true) {
                                // Missing texts become empty strings, so each Text still takes its
                                // slot in the layout.
                                currentQuestion.trueInfoText ?: ""
                            } else {
                                currentQuestion.falseInfoText ?: ""
                            },
                        modifier =
                            Modifier
                                .fillMaxWidth(1f),
                        fontWeight = FontWeight.Normal,
                        style = createMediumTextStyle(this@QuizBottomSection, R.color.prussian_blue),
                    )

                    // main text
                    Text(
                        text =
                            if (currentQuestion.selectedAnswer == true) {
                                currentQuestion.trueTitleText ?: ""
                            } else {
                                currentQuestion.falseTitleText ?: ""
                            },
                        modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.icon_size_extra_small)),
                        fontWeight = FontWeight.Normal,
                        style = createBodyTextStyle(this@QuizBottomSection, R.color.brite_green),
                    )
                    Text(
                        text =
                            if (currentQuestion.selectedAnswer == true) {
                                currentQuestion.trueBodyText ?: ""
                            } else {
                                currentQuestion.falseBodyText ?: ""
                            },
                        style = createBodyTextStyle(this@QuizBottomSection, R.color.prussian_blue),
                    )
                }
            }
        }
    }
}

/**
 * Entry point that wires the view model to the three sections. Nothing is drawn until the quiz is
 * non-null. Answers are stored in the local currentQuestion copy and sent through
 * updateBackendAnswer. Moving to the next question only increments currentQuestionIndex, which
 * resets currentQuestion from the quiz list.
 */
@Composable
fun QuizScreen(
    viewModel: QuizViewModel,
    onClose: () -> Unit,
    onDone: () -> Unit,
    whileLoading: (isLoading: Boolean) -> Unit,
) {
    val loadingState = viewModel.loadingState.collectAsState()
    val quizState = viewModel.quiz.collectAsState()
    // whileLoading runs on every recomposition and reports true only while the quiz is still null.
    whileLoading(quizState.value === null)
    val quiz = quizState.value ?: return
    // A quiz with a null or blank start time makes the screen send a QuizStart for that quiz id.
    if (quiz.quizStartedTime.isNullOrBlank()) {
        // When the quiz is received for the first time, update time
        viewModel.updateBackendQuizStarted(QuizStart(quiz.id))
    }
    // State storage for ongoing quiz
    var currentQuestionIndex by rememberSaveable { mutableIntStateOf(0) }
    // Keyed on the index, so incrementing it rebuilds the state from the quiz list. An index out
    // of range or a null list yields Question(""), whose null id makes answer clicks do nothing.
    var currentQuestion: Question by rememberSaveable(currentQuestionIndex) { mutableStateOf(quiz.questions?.getOrNull(currentQuestionIndex) ?: Question("")) }
    // Stays null until an answer exists, which keeps the bottom bar hidden. For example,
    // selected=false with correct=false gives true. Only the null and non-null cases matter to
    // QuizBottomBar.
    val currentAnswerIsCorrect: Boolean? =
        if (currentQuestion.selectedAnswer != null) {
            currentQuestion.selectedAnswer == currentQuestion.correctAnswer
        } else {
            null
        }

    val mediumSpacing = dimensionResource(id = R.dimen.padding_medium)
    // Holds the tallest size the list has reported, in pixels. This uses remember, not
    // rememberSaveable, so it restarts at zero after recreation.
    var screenSize by remember { mutableStateOf(androidx.compose.ui.unit.IntSize.Zero) }
    val context = LocalContext.current
    val backgroundColor = colorResource(id = R.color.platinum)

    Scaffold(
        bottomBar = {
            QuizBottomBar(
                currentAnswerIsCorrect = currentAnswerIsCorrect,
                onContinue = { currentQuestionIndex++ },
                onDone = onDone,
                questions = quiz,
                currentQuestionIndex = currentQuestionIndex,
                loadingState = loadingState.value ?: LoadingState.COMPLETE,
            )
        },
        containerColor = backgroundColor,
    ) { paddingValues ->
        BoxWithConstraints(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxSize()
                        // Keep the largest measured size of the content
                        .onGloballyPositioned { coordinates ->
                            if (coordinates.size.height > screenSize.height) {
                                // The size only ever grows. The top section derives its heights
                                // from it, so a later, shorter measurement does not shrink that
                                // section.
                                screenSize = coordinates.size
                            }
                        },
            ) {
                item {
                    // questionPoolSize falls back to 0 when the quiz has no question list.
                    context.QuizTopSection(
                        mediumSpacing = mediumSpacing,
                        onExitClick = onClose,
                        currentQuestion = currentQuestion,
                        questionPoolSize = quiz.questions?.size ?: 0,
                        currentIndex = currentQuestionIndex,
                        screenSize = screenSize,
                    )
                }
                item {
                    // BOTTOM SECTION
                    context.QuizBottomSection(
                        mediumSpacing = mediumSpacing,
                        onAnswerClick = { booleanSelection ->
                            // Only allow selection if currently unanswered
                            currentQuestion.id?.let { questionId ->
                                if (currentQuestion.selectedAnswer == null) {
                                    // The local copy is updated before the backend call, so the
                                    // icons and explanation appear at once. The null check above
                                    // makes later clicks on the same question do nothing, so each
                                    // question sends at most one answer.
                                    currentQuestion = currentQuestion.copy(selectedAnswer = booleanSelection)
                                    viewModel.updateBackendAnswer(
                                        QuestionAnswer(
                                            id = questionId,
                                            quizId = quiz.id,
                                            selectedAnswer = booleanSelection,
                                        ),
                                    )
                                }
                            }
                        },
                        currentQuestion = currentQuestion,
                        maxWidth = maxWidth,
                    )
                }
            }
        }
    }
}

/**
 * Draws the white header: a close icon on the right, the progress text, a decorative image and the
 * question text. Its minimum height is half of the measured list height, and the image height is
 * one fifth of it. For example, a measured height of 1600px at density 2 gives 800dp, so the
 * section is at least 400dp tall and the image 160dp tall, with a floor of
 * icon_size_largeExtraLarge on the image. A zero size leaves only that image floor.
 */
@Composable
fun Context.QuizTopSection(
    screenSize: IntSize,
    mediumSpacing: Dp,
    onExitClick: () -> Unit,
    currentQuestion: Question,
    questionPoolSize: Int,
    currentIndex: Int,
) {
    // TOP SECTION
    Column(
        modifier =
            Modifier
                .defaultMinSize(
                    minHeight = LocalDensity.current.run { screenSize.height.toDp() } * 0.5f,
                )
                .background(
                    color = colorResource(id = R.color.white),
                    shape = RectangleShape,
                )
                .padding(start = mediumSpacing, top = mediumSpacing, end = mediumSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the icon itself is clickable, and the padding outside the size modifier is not part
        // of the touch target.
        val closeSize = dimensionResource(id = R.dimen.icon_size_small)
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
            modifier = Modifier.fillMaxWidth(1f),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.vec_close),
                contentDescription = getStringResource(ProfileResources.string.exit_flow_button),
                modifier =
                    Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.icon_size_extra_small))
                        .size(closeSize)
                        .clickable { onExitClick() },
                tint = colorResource(R.color.charcoal),
            )
        }
        // The index is zero-based, so index 2 in a pool of 5 reads "Question 3 of 5".
        Text(
            text = "Question ${currentIndex + 1} of $questionPoolSize",
            modifier = Modifier.fillMaxWidth(1f),
            style =
                TextStyle(
                    color = colorResource(id = R.color.deep_blue_2),
                    fontWeight = FontWeight.Normal,
                    fontSize = 32.sp,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily.SansSerif,
                    letterSpacing = 0.sp,
                ),
        )

        // Central Image
        Image(
            painter = painterResource(id = R.drawable.gfx_decoration),
            contentDescription = getStringResource(ProfileResources.string.question_icon_cd),
            modifier =
                Modifier
                    .height(LocalDensity.current.run { screenSize.height.toDp() } * 0.2f)
                    .defaultMinSize(minHeight = dimensionResource(id = R.dimen.icon_size_largeExtraLarge))
                    .fillMaxWidth(1f)
                    .padding(mediumSpacing),
        )

        // Main Question Text
        Text(
            text = currentQuestion.questionText ?: "",
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_small)),
            style = createMediumTextStyle(this@QuizTopSection, R.color.deep_blue_2),
        )
    }
}
