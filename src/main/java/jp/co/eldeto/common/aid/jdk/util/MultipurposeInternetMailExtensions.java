package jp.co.eldeto.common.aid.jdk.util;

/**
 * This class is a MIME media type.
 */
public class MultipurposeInternetMailExtensions {
	/** Primary type, such as "application" */
	private String primaryType;
	/** Subtype, such as "octet-stream" */
	private String subType;

	/**
	 * Constructor.
	 * @param primaryType - primary type
	 * @param subType - subtype
	 */
	public MultipurposeInternetMailExtensions(String primaryType, String subType) {
		this.primaryType = primaryType;
		this.subType = subType;
	}

	/**
	 * Gets the media type.
	 * @return - "type/subtype"
	 */
	public String getType() {
		// Both parts are joined without checks, so a null part gives "null", e.g. ("text", null)
		// gives "text/null".
		return primaryType + "/" + subType;
	}

}
