<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Conference abstract</title></head>
<body style="font-family:sans-serif;padding:12px">
<section data-reportid="301"><h2>Early onset sepsis in term infants</h2><p>Conference abstract: blood culture positive sepsis in the first 72 hours was seen in 2 per 1000 live births.</p></section>
<section data-reportid="302"><h2>Typhoid fever in school children</h2><p>Conference abstract: blood culture confirmed typhoid fever in 48 school children; fever lasted a median of 9 days.</p></section>
<section data-reportid="303"><h2>Early adrenaline in anaphylaxis</h2><p>Conference abstract: children given intramuscular adrenaline within 10 minutes needed a second dose half as often.</p></section>
<section data-reportid="501"><h2>Outcome of early feeding in preterm infants</h2><p>Conference abstract: preterm infants fed within 24 hours of birth reached full feeds 3 days sooner, with no rise in necrotising enterocolitis.</p></section>
<section data-reportid="502"><h2>Antibiotic use in community acquired pneumonia</h2><p>Conference abstract: oral amoxicillin for 5 days cured 94% of children with non-severe pneumonia.</p></section>
<section data-reportid="503"><h2>Neonatal jaundice screening at discharge</h2><p>Conference abstract: a transcutaneous bilirubin check before discharge found 1 in 40 newborns needing phototherapy.</p></section>
<section data-reportid="504"><h2>Kangaroo care in a district hospital</h2><p>Conference abstract: skin-to-skin care for low birth weight infants halved hypothermia on the ward.</p></section>
<p class="none">This abstract is not available.</p>
</body>
</html>
