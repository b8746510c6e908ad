/*
 * Base for template ad listeners that carries a position key; subclasses handle results in
 * onResponse.
 */
package com.seldefen.gdr;

import com.xiaomi.ad.mediation.template.MMAdTemplate;

public abstract class BaseAdLoader implements MMAdTemplate.TemplateAdListener {
    public String positionKey;

    public abstract void onResponse(LoadResult result);
}
