<?xml version="1.0" encoding="utf-8"?>
<Slides>
  <Slide>
    <SlideImage>${host}/cgi_bin/slides/slide1.png</SlideImage>
    <SlideText>Drug doses at your fingertips</SlideText>
    <SlideURL>DEEPDP</SlideURL>
    <Open>N</Open>
    <NoTap>false</NoTap>
  </Slide>
  <Slide>
    <SlideImage>${host}/cgi_bin/slides/slide2.png</SlideImage>
    <SlideText>Over 250 medical calculators</SlideText>
    <SlideURL>DEEPMC</SlideURL>
    <Open>N</Open>
    <NoTap>false</NoTap>
  </Slide>
  <Slide>
    <SlideImage>${host}/cgi_bin/slides/slide3.png</SlideImage>
    <SlideText>Ask a doctor</SlideText>
    <SlideURL>DEEPAD</SlideURL>
    <Open>N</Open>
    <NoTap>false</NoTap>
  </Slide>
  <Slide>
    <SlideImage>${host}/cgi_bin/slides/slide4.png</SlideImage>
    <SlideText>New guidance on fever in infants</SlideText>
    <SlideURL>${host}/android_apps/Child_Care_Hub/App_Articles/ReadNews.aspx?newsid=41</SlideURL>
    <Open>in</Open>
    <NoTap>false</NoTap>
  </Slide>
</Slides>
