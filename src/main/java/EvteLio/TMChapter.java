/*
 * Builds a chapter by fetching its landing page, following the Begin Reading link to the first
 * reader page, and collecting every page-selector option value into imageList; GetNextImage then
 * turns these into TMImage objects one per call.
 */
package EvteLio;

import RenlaRia.Chapter;
import RenlaRia.Image;
import RenlaRia.List;
import RenlaRia.Net;
import RenlaRia.Util;

public class TMChapter extends Chapter
{
    protected String name;
    protected String baseUrl;
    protected List<String> imageList;

    TMChapter(String baseUrl, String chapterName)
    {
        this.baseUrl = baseUrl;
        this.name = chapterName;        

        String html = Net.GetHTML(this.baseUrl);
        String firstPageRef = Util.getRegExpFirstMatch(html, "(?:<a href=\"/[^/]+/[^/]+/)([^/]+)(?:/\">Begin Reading)");
    
        // get first image page
        String firstPageHtml = Net.GetHTML(baseUrl + firstPageRef);
        
        // remove top navigation menu
        int optionOffset = firstPageHtml.indexOf("<select name=\"page\"");        
        // indexOf returns -1 when the selector is absent, so the whole page is then scanned.
        if(optionOffset > 0) firstPageHtml = firstPageHtml.substring(optionOffset);
                
        // fill image list with the pages
        imageList = Util.getRegExpMatchList(firstPageHtml, "(?:<option value=\")([^\"]+)(?:\")");
    }
   
    @Override
    protected Image GetNextImage()
    {
        if(!imageList.Empty())
        {
         // Each call consumes one entry, and the page URL is the chapter URL plus the option
         // value, so null follows the last page.
         return new TMImage(baseUrl + imageList.Remove(0));
        }
        return null;
    }

    @Override
    public String GetChapterName()
    {
        return name;
    }
    
}
