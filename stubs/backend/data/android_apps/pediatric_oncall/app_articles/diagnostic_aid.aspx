<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Diagnosis Results</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Diagnosis Results</h2>
<p>Conditions to consider for fever with rash:</p>
<ul>
<li>Viral exanthem</li>
<li>Dengue fever</li>
<li>Kawasaki disease</li>
</ul>
</body>
</html>
