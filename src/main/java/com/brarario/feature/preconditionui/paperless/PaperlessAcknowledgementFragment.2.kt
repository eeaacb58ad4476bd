package com.brarario.feature.preconditionui.paperless

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvenia.mobilebanking.ftbcore.extensions.formatMaskedAccount
import com.brarario.core.compose.style.AppTheme
import com.brarario.feature.preconditionui.R
import kotlinx.coroutines.flow.Flow

@Composable
fun EnrolledHeader(title: String) {
    Text(
        text = title,
        style = TextStyle(
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    )
}

@Composable
fun EnrolledItem(title: String) {
    Column(modifier = Modifier) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        ) {
            Image(
                painter = painterResource(id = R.drawable.fb_check_circle),
                contentDescription = "Enrolled",
                modifier = Modifier
                    .padding(start = 0.dp, top = 18.dp, end = 18.dp, bottom = 18.dp)
            )
            Text(
                text = formatMaskedAccount(title) ?: title,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
        // Every item, including the last in a section, gets a divider beneath it.
        HorizontalDivider()
    }
}

@Composable
fun EnrollmentsView(
    settingsFlow: Flow<PaperlessAcknowledgementViewModel.ViewState>
) {
    // Until the flow first emits, viewState is null and the list below draws nothing.
    val viewState by settingsFlow.collectAsState(initial = null)
    AppTheme {
        Column(modifier = Modifier.fillMaxWidth()) {
            PendingEnrollmentsList(viewState?.enrollmentSections)
        }
    }
}

@Composable
fun PendingEnrollmentsList(sections: List<PaperlessAcknowledgementViewModel.PendingEnrollmentSection>?) {
    // A null section list and an empty one both render nothing, with no header or spacing.
    sections?.forEach { section ->
        EnrolledHeader(title = section.title)
        Spacer(modifier = Modifier.height(12.dp))
        // A section with no enrollments still shows its header and both spacers.
        section.enrollments.forEach { enrolledItem ->
            EnrolledItem(title = enrolledItem.title)
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Preview(showBackground = true)
@Composable
fun Preview() {
    AppTheme(true, content = {
        Surface(color = MaterialTheme.colorScheme.surface) {
        }
    })
}
