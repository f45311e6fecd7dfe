<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Diagnosis Results</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Diagnosis Results</h2>
<p>Conditions to consider for: ${findings}</p>
<ul>
<li data-findings="fever, rash, headache, body aches, low platelets">Dengue fever</li>
<li data-findings="fever, rash, cough, conjunctivitis, koplik spots">Measles</li>
<li data-findings="fever, rash, red eyes, red lips, swollen hands, lymph node">Kawasaki disease</li>
<li data-findings="fever, rash">Viral exanthem</li>
<li data-findings="fever, limp, joint swelling, refuses to walk">Septic arthritis</li>
<li data-findings="limp, hip pain, recent cold">Transient synovitis</li>
<li data-findings="cough, wheeze, breathlessness, crackles">Bronchiolitis</li>
<li data-findings="jaundice, pale stools, dark urine">Biliary atresia</li>
<li data-findings="puffy eyes, edema, frothy urine, proteinuria">Nephrotic syndrome</li>
</ul>
<p class="none">No condition in this list has all the findings given.</p>
</body>
</html>
