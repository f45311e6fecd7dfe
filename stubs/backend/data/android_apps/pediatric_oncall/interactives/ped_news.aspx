<?xml version="1.0" encoding="utf-8"?>
<PedNews>
  <PedNewsList>
    <PedNews>
      <newsid>41</newsid>
      <news_title>New guidance on fever in infants</news_title>
      <news_text>Updated advice on the assessment of fever in infants under 3 months.</news_text>
      <news_image></news_image>
      <news_date>2024-05-12</news_date>
      <news_link></news_link>
    </PedNews>
    <PedNews>
      <newsid>40</newsid>
      <news_title>Measles cases rise in the region</news_title>
      <news_text>Check MMR status at every visit.</news_text>
      <news_image></news_image>
      <news_date>2024-05-02</news_date>
      <news_link></news_link>
    </PedNews>
  </PedNewsList>
</PedNews>
