<?xml version="1.0" encoding="utf-8"?>
<PediPoll>
  <Sucess>true</Sucess>
  <poll_id>91</poll_id>
  <date_last_shown>2024-05-13</date_last_shown>
  <poll_question>At what age do you start solid foods?</poll_question>
  <CurrentQuestion>true</CurrentQuestion>
  <PollOption>
    <Optionid>1</Optionid>
    <Caption>4 months</Caption>
    <option_votes>5</option_votes>
  </PollOption>
  <PollOption>
    <Optionid>2</Optionid>
    <Caption>6 months</Caption>
    <option_votes>21</option_votes>
  </PollOption>
  <PollOption>
    <Optionid>3</Optionid>
    <Caption>After 6 months</Caption>
    <option_votes>4</option_votes>
  </PollOption>
</PediPoll>
