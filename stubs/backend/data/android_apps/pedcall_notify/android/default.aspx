<?xml version="1.0" encoding="utf-8"?>
<Notifications>
  <noti_element>
    <noti_id>1</noti_id>
    <noti_header>New in the app</noti_header>
    <noti_text>Twelve new calculators have been added.</noti_text>
    <noti_code>NT</noti_code>
    <noti_image></noti_image>
    <sec_badge>0</sec_badge>
    <noti_badge>1</noti_badge>
    <noti_url></noti_url>
    <noti_url_inside></noti_url_inside>
    <noti_button1></noti_button1>
    <noti_button2></noti_button2>
    <noti_thumb_image></noti_thumb_image>
  </noti_element>
  <noti_element>
    <noti_id>2</noti_id>
    <noti_header>Medical Calculators</noti_header>
    <noti_text>The PEWS score is now in Medical Calculators.</noti_text>
    <noti_code>MC</noti_code>
    <noti_image></noti_image>
    <sec_badge>0</sec_badge>
    <noti_badge>1</noti_badge>
    <noti_url></noti_url>
    <noti_url_inside></noti_url_inside>
    <noti_button1></noti_button1>
    <noti_button2></noti_button2>
    <noti_thumb_image></noti_thumb_image>
  </noti_element>
</Notifications>
