/*
 * Fetches the series page once and collects each chapter path segment from the chapter table
 * links; GetNextChapter and SkipChapters both take from the back of this list, and each chapter's
 * URL is the series URL plus that segment and a slash.
 */
package EvteLio;

import RenlaRia.Chapter;
import RenlaRia.List;
import RenlaRia.Net;
import RenlaRia.Series;
import RenlaRia.Util;

public class TMSeries extends Series
{
    private String name;
    private String url;
    List<String> chapterList;
  
    public TMSeries(String url) 
    {
        this.url = url;
             
        String html = Net.GetHTML(this.url);
        
        chapterList = Util.getRegExpMatchList(html, "(?:<td class=\"ch-subject\"><a href=\"/[^/]+/)([^/]+)(?:/\")>");
                
    }

    @Override
    protected Chapter GetNextChapter()
    {
        if(!chapterList.Empty())
        {
            // Taken from the back, the same end SkipChapters discards from.
            String chapterName = chapterList.PopBack();
            return new TMChapter(url + chapterName + '/',chapterName);
        }
        return null;
    }

    @Override
    public String GetSeriesName()
    {
       if(this.name == null)
       {
           // skip the "http://" prefix, then take the path after the host without the trailing slash
           String tmp = this.url.substring(7);
           int index = tmp.indexOf('/');
           this.name = tmp.substring(index + 1,tmp.length() - 1);
       }
        
       return this.name;
    }

    @Override
    public void SkipChapters(int count)
    {
        // Calls PopBack once per count, the same end GetNextChapter takes from, so afterwards the
        // next chapter returned is the one after the skipped ones.
        for(int i = 0; i < count; i++)
            chapterList.PopBack();
    }
    
}
