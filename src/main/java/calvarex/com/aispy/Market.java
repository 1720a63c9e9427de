/*
 * Holds fixed store links that the getters return unchanged; the Android one uses the market:
 * scheme rather than a web address.
 */
package calvarex.com.aispy;

public class Market
{

	private String androidMarket = "market://details?id=calvarex.com.aispypremium";
	private String amazonAppstore = "http://www.amazon.com/gp/product/B005KBPDME";
	private String slideMe = "http://slideme.org/application/ai-spy-0";

	public String getAndroid()
	{
		return androidMarket;
	}
	
	public String getAmazon()
	{
		return amazonAppstore;
	}
	
	public String getSlideme()
	{
		return slideMe;
	}
}
