#!/usr/bin/env python3
"""Writes not-compiled.txt anew: the sources of src/main/java that do not compile yet.
Starts from an empty list and runs `mvn -o compile` again and again, each time adding the files
that the Kotlin compiler or javac reported errors in, until the build passes.  Only the files
that fail, and those that need them, end on the list.
usage: python3 src/build/tools/not-compiled.py     (from the project's root; Maven's log of each
       round goes to target/not-compiled/N.log)"""
import os, re, subprocess, sys

root = os.getcwd()
src = os.path.join(root, 'target', 'compiled-src') + '/'
error = re.compile(r'\[ERROR\] (?:file://)?' + re.escape(src) + r'([^:\s\[]+\.(?:kt|java))[:\[]')
listed = set()
os.makedirs('target/not-compiled', exist_ok=True)
for n in range(1, 100):
    with open('not-compiled.txt', 'w') as w:
        w.write(''.join(f + '\n' for f in sorted(listed)))
    log = f'target/not-compiled/{n}.log'
    with open(log, 'w') as out:
        subprocess.run(['mvn', '-B', '-o', 'compile'], stdout=out, stderr=subprocess.STDOUT)
    text = open(log, errors='replace').read()
    if 'BUILD SUCCESS' in text:
        print(f'{len(listed)} files listed; the build passes')
        sys.exit(0)
    failed = set(error.findall(text))
    print(f'round {n}: {len(failed)} more files with errors')
    if not failed:
        sys.exit(f'the build fails outside the sources: see {log}')
    listed |= failed
sys.exit('no end after 99 rounds')
