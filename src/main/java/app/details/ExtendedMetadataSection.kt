/*
 * Renders a title's extended metadata inside a TitledSection. The description comes first, then
 * one caption line per field, with the descriptive fields before the technical ones.
 */
package app.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layouts.TitledSection
import no.midedex.api.models.supercoverpage.DescriptiveMetadata
import no.midedex.api.models.supercoverpage.ExtendedMetadata
import theme.LocalTypography

/** The "about" section: [title], the description, then each descriptive and technical field as "label: values". */
@Composable
fun ExtendedMetadataSection(title: String, metadata: ExtendedMetadata, modifier: Modifier = Modifier) {
    TitledSection(title, modifier) {
        // All description values become one text block with each value on its own line; an empty
        // map gives an empty text.
        Text(metadata.description.values.joinToString("\n"), style = LocalTypography.current.body)
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            (metadata.descriptiveMetadata + metadata.technicalMetadata).forEach { field -> MetadataLine(field) }
        }
    }
}

@Composable
private fun MetadataLine(field: DescriptiveMetadata) {
    // Several values are joined with commas, so a label Genre with Drama and Crime gives "Genre:
    // Drama, Crime".
    Text("${field.label}: ${field.values.joinToString(", ")}", style = LocalTypography.current.caption)
}
