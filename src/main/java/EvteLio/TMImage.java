/*
 * Wraps one reader page URL and finds its image address lazily, fetching the HTML on the first
 * GetImageURL call and keeping the match in the inherited imageUrl field.
 */
package EvteLio;

import RenlaRia.Image;
import RenlaRia.Net;
import RenlaRia.Util;

public class TMImage extends Image
{
    protected String pageUrl;

    public TMImage(String url)
    {
        this.pageUrl = url;
    }
    
    
    @Override
    public String GetImageURL()
    {
        if(imageUrl == null)
        {
            String html = Net.GetHTML(pageUrl);
            imageUrl = Util.getRegExpFirstMatch(html, "(?:<img id=\"mangaPic\" class=\"manga-page\" src=\")([^\"]+)(?:\" alt=\"Loading...)");
        }
        return imageUrl;   
    }

    @Override
    public String GetPageURL()
    {
        return pageUrl;
    }
    
}
