package com.garlevio.android.voicestorm.localization;

import java.util.Map;

/** A message in several languages, by language tag, with the one to use when none matches. */
public class LocalizedMessage {
    public final Map<String, String> texts;
    public final String defaultText;

    public LocalizedMessage(Map<String, String> texts, String defaultText) {
        this.texts = texts;
        this.defaultText = defaultText;
    }

    public String getText(java.util.Locale locale) {
        String text = texts.get(locale.getLanguage());
        return text != null ? text : defaultText;
    }
}
