<?xml version="1.0" encoding="utf-8"?>
<PedNewsList>
  <PedNews>
    <newsid>41</newsid>
    <news_title>New guidance on fever in infants</news_title>
    <news_text>Updated advice on the assessment of fever in infants under 3 months.</news_text>
    <news_image></news_image>
    <news_date>2024-05-12 09:30:00</news_date>
    <news_link>${host}/android_apps/Child_Care_Hub/App_Articles/ReadNews.aspx?newsid=41</news_link>
  </PedNews>
  <PedNews>
    <newsid>40</newsid>
    <news_title>Measles cases rise in the region</news_title>
    <news_text>Check MMR status at every visit.</news_text>
    <news_image></news_image>
    <news_date>2024-05-02 09:30:00</news_date>
    <news_link>${host}/android_apps/Child_Care_Hub/App_Articles/ReadNews.aspx?newsid=40</news_link>
  </PedNews>
</PedNewsList>
