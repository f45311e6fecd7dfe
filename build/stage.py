#!/usr/bin/env python3
"""Staging: compiles everything at once, then leaves out each file with an error (and, in turn, those that
needed it) until the rest compiles, and writes the list into the pom's STAGED blocks (main and test
sources). Run it before a commit: the list only shrinks as the parts land.
Usage: python3 build/stage.py"""
import os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
if not (os.path.exists('target/cp.txt') and os.path.isdir('target/lib-classes')):
    subprocess.run(['mvn', '-o', '-q', 'initialize'], check=True)
subprocess.run(['mvn', '-o', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=test',
                '-Dmdep.outputFile=target/test-cp.txt'], check=True)
work = tempfile.mkdtemp(prefix='stage.')
subprocess.run(['bash', 'build/aapt.sh', 'target', '/usr/share/android-framework-res/framework-res.apk',
                work + '/r', work + '/res.ap_'], check=True)
cp = work + '/r:target/lib-classes:' + open('target/test-cp.txt').read().strip()

def sources(*roots):
    out = []
    for r in roots:
        for d, _, fs in os.walk(r):
            out += [os.path.join(d, f) for f in fs if f.endswith('.java') and not re.match(r'R(\.\d)?\.java$', f)]
    return sorted(out)

def errors(files, extra_cp=''):
    out = work + ('/test-out' if extra_cp else '/out')
    subprocess.run(['rm', '-rf', out])
    with open(work + '/src.txt', 'w') as f:
        f.write('\n'.join(files))
    r = subprocess.run(['javac', '-Xmaxerrs', '100000', '-nowarn', '-encoding', 'UTF-8', '-proc:none',
                        '-d', out, '-cp', extra_cp + cp, '@' + work + '/src.txt'],
                       capture_output=True, text=True)
    return {m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}

main = sources('src/main/java', 'stubs')
bad = set()
while True:
    e = errors([f for f in main if f not in bad])
    if not e: break
    bad |= e
    print(f'{len(bad)} main files left out', flush=True)
test = sources('src/test/java')
tbad = set()
while test:
    e = errors([f for f in test if f not in tbad], work + '/out:')
    if not e: break
    tbad |= e
print(f'left out: {len(bad)} of {len(main)} main files, {len(tbad)} of {len(test)} test files')

def rel(f):
    for r in ('src/main/java/', 'stubs/', 'src/test/java/'):
        if f.startswith(r): return f[len(r):]
    return f

pom = open('pom.xml').read()
def block(tag, files, indent):
    return ''.join(f'{indent}<exclude>{rel(f)}</exclude>\n' for f in sorted(files))
pom = re.sub(r'(<!-- STAGED:[^\n]*-->\n)(.*?)(\s*<!-- STAGED-END -->)',
             lambda m: m.group(1) + block('exclude', bad, '            ') + m.group(3).lstrip('\n'), pom, flags=re.S)
pom = re.sub(r'(<!-- TEST-STAGED:[^\n]*-->\n)(.*?)(\s*<!-- TEST-STAGED-END -->)',
             lambda m: m.group(1) + block('exclude', tbad, '            ') + m.group(3).lstrip('\n'), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
subprocess.run(['rm', '-rf', work])
