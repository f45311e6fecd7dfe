<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Serum ferritin in children with febrile seizures</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Serum ferritin in children with febrile seizures</h2>
<p>Full text of the journal article. Background: iron deficiency has been linked with febrile seizures. Methods: serum ferritin was measured in 60 children. Results: ferritin was lower in children with seizures.</p>
</body>
</html>
