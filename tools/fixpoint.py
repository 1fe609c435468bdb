#!/usr/bin/env python3
"""Shrink/grow excluded-sources.txt to a fixpoint: adds every staged file that fails to compile, repeats.
Run from the project root. Usage: tools/fixpoint.py [--reset]  (reset: start from an empty list, i.e. try every file)"""
import re, subprocess, sys, os
os.chdir(sys.argv[sys.argv.index('--dir')+1] if '--dir' in sys.argv else '.')
EX='excluded-sources.txt'
def load():
    return set(l.strip() for l in open(EX) if l.strip()) if os.path.exists(EX) else set()
def save(s):
    open(EX,'w').write(''.join(p+'\n' for p in sorted(s)))
ex=set() if '--reset' in sys.argv else load()
save(ex)
kre=re.compile(r'^\[ERROR\] file://\S*?/staged-src/(\S+?\.(?:kt|java)):\d+:\d+ (.*)')
jre=re.compile(r'^\[ERROR\] \S*?/staged-src/(\S+?\.java):\[\d+,\d+\] (.*)')
other=re.compile(r'^\[ERROR\] (?:file://)?(\S+?\.(?:kt|java))[:\[]')
rnd=0
while True:
    rnd+=1
    r=subprocess.run(['mvn','-B','-o','compile'],capture_output=True,text=True)
    out=r.stdout
    open('target/fixpoint-last.log','w').write(out)
    bad=set(); foreign=set()
    for line in out.splitlines():
        m=kre.match(line) or jre.match(line)
        if m: bad.add(m.group(1)); continue
        m=other.match(line)
        if m: foreign.add(m.group(1))
    if r.returncode==0:
        print(f'round {rnd}: compiles; {len(ex)} excluded'); break
    if not bad:
        print(f'round {rnd}: build fails outside staged sources; see target/fixpoint-last.log', sorted(foreign)[:20]); sys.exit(1)
    ex|=bad; save(ex)
    print(f'round {rnd}: +{len(bad)} -> {len(ex)} excluded', flush=True)
