package calvarex.com.aispy;

/**
 * Holds the version text.
 */

public class Version {

	private String versionNo = "Version 3.1 - Updated 20 Mar. 2012";

	/**
	 * Returns the same fixed string on every call.
	 */
	public String getVersion(){
		return versionNo;
	}
}
