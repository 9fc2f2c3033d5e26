/*
 * A reaction a provider offers, with label and character limit; getReactionType is null for
 * unknown types.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiProviderReaction {
    public String displayText;
    public int maxCharacterLimit;
    public String reactionType;

    public DsApiEnums.ProviderReactionTypeEnum getReactionType() {
        return DsApiEnums.parse(DsApiEnums.ProviderReactionTypeEnum.class, reactionType);
    }
}
