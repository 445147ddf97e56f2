/*
 * Pulls the comma-separated parameter names out of the trailing parentheses of a restriction
 * template name, and returns an empty list for a null name or a name without them.
 */
package com.e1c.langtool.v8.dt.right.templates;

import com._1c.g5.v8.dt.rights.model.RestrictionTemplate;
import com.e1c.langtool.common.StringUtils;
import com.google.inject.Singleton;

import java.util.List;
import java.util.stream.Collectors;

@Singleton
public class TemplateNameParameterProvider {

	public List<String> getParameters(String templateName) {
		if (templateName == null) {
			return List.of();
		}
		String name = templateName.trim();
		int startPos = name.indexOf("("); //$NON-NLS-1$
		// The name must contain "(" before its last character and must end with ")". For example,
		// "Filter(Table, Field)" gives the content "Table, Field", which becomes "Table,Field"
		// once spaces are removed and then [Table, Field]. Empty entries, such as those from
		// "A(,)", are dropped.
		if (startPos > -1 && startPos < name.length() - 1 && name.endsWith(")")) { //$NON-NLS-1$
			String paramContent = name.substring(startPos + 1, name.length() - 1);
			String[] params = paramContent.replaceAll(" ", "").split(","); //$NON-NLS-1$ //$NON-NLS-2$
			return List.of(params).stream()
					.filter(StringUtils::isNotEmpty)
					.collect(Collectors.toList());
		}
		return List.of();
	}
	
	public List<String> getParameters(RestrictionTemplate template) {
		return getParameters(template.getName());
	}

}
