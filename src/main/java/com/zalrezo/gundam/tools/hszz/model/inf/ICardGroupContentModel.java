/*
 * Marker type for card group content models; all of its behaviour comes from IHtppModel.
 */
package com.zalrezo.gundam.tools.hszz.model.inf;

public interface ICardGroupContentModel extends IHtppModel{
}
