/*
 * Marker type for the similarity content model, adding nothing to the paged IHtppModel contract.
 */
package com.zalrezo.gundam.tools.hszz.model.inf;

public interface ICardGroupContentForSimilarityModel extends IHtppModel {
}
